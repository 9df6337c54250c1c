package unnamed;

import kotlin.coroutines.Continuation;

// The continuation of RetryingFlow.collect in mode 1 (onStart), which keeps the SafeSink in saved.
public final class OnStartFrame extends RetryingFlowFrame<SafeSink> {
    public OnStartFrame(RetryingFlow owner, Continuation<Object> completion) {
        super(owner, completion);
    }
}
