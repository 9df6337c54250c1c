package unnamed;

// Stands in for the waiting kotlinx.coroutines.CancellableContinuation that ForwardingListener forwards to.
public interface CancellableContinuation extends NodeEventListener {
}
