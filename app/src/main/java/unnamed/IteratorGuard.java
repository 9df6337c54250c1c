// Stands in for the call to ItemAnimatorFinishedListener.onAnimationsFinished, an interface R8 found no implementation of.
package unnamed;

public final class IteratorGuard {
    public static void fail() {
        throw new IllegalStateException();
    }
}
