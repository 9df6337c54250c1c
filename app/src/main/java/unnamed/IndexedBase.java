/*
 * A concrete CapacityBase that adds nothing and passes its int to the parent constructor.
 */
package unnamed;

public final class IndexedBase extends CapacityBase {
    public IndexedBase(int i) {
        super(i);
    }
}
