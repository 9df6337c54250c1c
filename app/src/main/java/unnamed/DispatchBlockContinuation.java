/*
 * Serves as the resume point for DispatchBlock.collect: invokeSuspend saves the resumed value,
 * sets the top bit of label, and re-enters collect with a null first argument and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchBlockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchBlock owner;

    public DispatchBlockContinuation(DispatchBlock dispatchBlock, Continuation continuation) {
        super(continuation);
        this.owner = dispatchBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
