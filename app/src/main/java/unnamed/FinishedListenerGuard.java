// Stands in for the call to ItemAnimatorFinishedListener.onAnimationsFinished: no class here implements that interface,
// so a listener in the list is an error.
package unnamed;

public final class FinishedListenerGuard {
    public static void fail() {
        throw new IllegalStateException();
    }
}
