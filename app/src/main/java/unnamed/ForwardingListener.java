/*
 * Adapts a CancellableContinuation to the Waiter interface by passing each invokeOnCancellation
 * call, with its node and index unchanged, to the continuation.
 */
package unnamed;

public final class ForwardingListener implements Waiter {
    public final CancellableContinuation delegate;

    public ForwardingListener(CancellableContinuation cancellableContinuation) {
        this.delegate = cancellableContinuation;
    }

    @Override
    public final void invokeOnCancellation(PointerCountedNode pointerCountedNode, int i) {
        this.delegate.invokeOnCancellation(pointerCountedNode, i);
    }
}
