/*
 * Resumes its owner's collect call when this continuation is resumed, wrapping a completed result
 * in a ChannelResultBox.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoWaiterReceiveContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final Collectable owner;

    public NoWaiterReceiveContinuation(Collectable collectable, Continuation continuation) {
        super(continuation);
        this.owner = collectable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.collect(null, 0, 0L, this);
        // The suspension marker is passed back unboxed so the caller suspends too; any other value
        // is boxed.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ChannelResultBox(outcome);
    }
}
