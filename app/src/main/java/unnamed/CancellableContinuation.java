package unnamed;

// Stands in for kotlinx.coroutines.CancellableContinuationImpl, the Waiter that ForwardingListener forwards to.
public interface CancellableContinuation extends Waiter {
}
