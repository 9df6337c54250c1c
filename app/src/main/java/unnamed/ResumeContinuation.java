/*
 * Keeps the suspended state of CoroutineBoundary.execute and re-enters execute when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public boolean suspended;
    public final CoroutineBoundary outer;
    public Object result;
    public int resultLabel;

    public ResumeContinuation(CoroutineBoundary coroutineBoundary, Continuation continuation) {
        super(continuation);
        this.outer = coroutineBoundary;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the label in the lower 31 bits unchanged.
        this.resultLabel |= Integer.MIN_VALUE;
        // execute gets null arguments, so this object carries its saved state.
        return this.outer.execute(null, null, this);
    }
}
