/*
 * A mutable box holding one RefTarget, which starts as null.
 */
package unnamed;

public final class RefHolder {
    public RefTarget target;
}
