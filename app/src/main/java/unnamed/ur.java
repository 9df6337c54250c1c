package unnamed;

import kotlin.coroutines.Continuation;

// Stands in for the continuation of RetryingFlow.collect in mode 0 (onCompletion), which keeps the cause or the SafeSink in i.
public final class ur extends RetryingFlowFrame<Object> {
    public ur(RetryingFlow owner, Continuation<Object> completion) {
        super(owner, completion);
    }
}
