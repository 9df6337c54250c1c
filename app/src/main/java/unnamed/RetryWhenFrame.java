package unnamed;

import kotlin.coroutines.Continuation;

// The continuation of RetryingFlow.collect in mode 2 (retryWhen), which keeps the cause in saved.
public final class RetryWhenFrame extends RetryingFlowFrame<Throwable> {
    public RetryWhenFrame(RetryingFlow owner, Continuation<Object> completion) {
        super(owner, completion);
    }
}
