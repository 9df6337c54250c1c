package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

// Stands in for the compiler-made continuations of RetryingFlow.collect (ur, wr, zr): c is the context, e the
// result, f the label, h to l the locals kept between suspensions.
public abstract class RetryingFlowFrame<I> extends ContinuationImpl {
    public final RetryingFlow owner;
    public final CoroutineContext c;
    public Object e;
    public int f;
    public FlowCollector<Object> h;
    public I i;
    public int j;
    public int k;
    public long l;

    public RetryingFlowFrame(RetryingFlow owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
        this.c = getContext();
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.e = result;
        this.f |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
