package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

// The continuations of RetryingFlow.collect (OnCompletionFrame, OnStartFrame, RetryWhenFrame): result and label
// are the resumed value and the resume point, collector to attempt the locals kept between suspensions.
public abstract class RetryingFlowFrame<I> extends ContinuationImpl {
    public final RetryingFlow owner;
    public Object result;
    public int label;
    public FlowCollector<Object> collector;
    public I saved;
    public int flag;
    public int retried;
    public long attempt;

    public RetryingFlowFrame(RetryingFlow owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
