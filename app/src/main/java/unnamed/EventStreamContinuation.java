/*
 * Keeps the resumption state of a collect over an EventStream. Its fields hold the collector, job,
 * slot and owner across suspension points. Each resume stores the result, flags the label and
 * re-enters collection on the source.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowSlot;

public final class EventStreamContinuation extends ContinuationImpl {
    public Job job;
    public FlowCollector collector;
    public int label;
    public EventStream owner;
    public final EventStream source;
    public SharedFlowSlot slot;
    public Object result;

    public EventStreamContinuation(EventStream eventStream, Continuation continuation) {
        super(continuation);
        this.source = eventStream;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as a resume, so the collect body picks up its saved
        // state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // The return value of collect is ignored. This always reports COROUTINE_SUSPENDED to its
        // caller.
        EventStream.collect(this.source, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
