package unnamed;

import kotlin.coroutines.Continuation;

// Stands in for the continuation of RetryingFlow.collect in mode 2 (retryWhen), which keeps the cause in i.
public final class zr extends RetryingFlowFrame<Throwable> {
    public zr(RetryingFlow owner, Continuation<Object> completion) {
        super(owner, completion);
    }
}
