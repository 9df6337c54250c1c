/*
 * Subclasses SharedFlowImpl with a static collect, so continuation code written in Java can start
 * collection with the stream passed as an argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowImpl;

// Stands in for kotlinx.coroutines.flow.SharedFlowImpl, whose static collect$suspendImpl is package-private.
public class EventStream<T> extends SharedFlowImpl<T> {
    public EventStream(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        super(replay, bufferCapacity, onBufferOverflow);
    }

    /**
     * A shared flow's collect does not complete on its own. This call therefore usually ends by
     * returning COROUTINE_SUSPENDED.
     */
    public static Object collect(EventStream stream, FlowCollector collector, Continuation continuation) {
        return stream.collect(collector, continuation);
    }
}
