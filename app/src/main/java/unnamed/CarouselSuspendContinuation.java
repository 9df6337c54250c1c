/*
 * Keeps the suspended state of FlowCollectorHost.collect and re-enters collect when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarouselSuspendContinuation extends ContinuationImpl {
    public boolean flag;
    public final FlowCollectorHost host;
    public Object owner;
    public Throwable error;
    public Object result;
    public int resultLabel;

    public CarouselSuspendContinuation(FlowCollectorHost flowCollectorHost, Continuation continuation) {
        super(continuation);
        this.host = flowCollectorHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the label in the lower 31 bits is
        // kept.
        this.resultLabel |= Integer.MIN_VALUE;
        // The other arguments are null, so this object carries the saved state.
        return this.host.collect(null, null, this);
    }
}
