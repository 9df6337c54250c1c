package unnamed;

import kotlin.coroutines.Continuation;

// The continuation of RetryingFlow.collect in mode 0 (onCompletion), which keeps the cause or the SafeSink in saved.
public final class OnCompletionFrame extends RetryingFlowFrame<Object> {
    public OnCompletionFrame(RetryingFlow owner, Continuation<Object> completion) {
        super(owner, completion);
    }
}
