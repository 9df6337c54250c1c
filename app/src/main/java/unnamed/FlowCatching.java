package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

// Stands in for kotlinx's catchImpl, which Kotlin cannot reach (internal).
public final class FlowCatching {
    public static Object collectCatching(Flow<Object> flow, FlowCollector<Object> sink, Continuation<Object> continuation) {
        return FlowKt.catchImpl(flow, sink, continuation);
    }
}
