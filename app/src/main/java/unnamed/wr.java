package unnamed;

import kotlin.coroutines.Continuation;

// Stands in for the continuation of RetryingFlow.collect in mode 1 (onStart), which keeps the SafeSink in i.
public final class wr extends RetryingFlowFrame<SafeSink> {
    public wr(RetryingFlow owner, Continuation<Object> completion) {
        super(owner, completion);
    }
}
