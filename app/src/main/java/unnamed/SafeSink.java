/*
 * Wraps kotlinx's SafeCollector built from the downstream collector and the context. Each emit
 * goes to that collector, and release calls its releaseIntercepted.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.SafeCollector;

// Stands in for kotlinx.coroutines.flow.internal.SafeCollector, which Kotlin cannot reach (internal); release is
// its releaseIntercepted.
public final class SafeSink implements FlowCollector<Object> {
    private final SafeCollector<Object> collector;

    public SafeSink(FlowCollector<Object> downstream, CoroutineContext context) {
        this.collector = new SafeCollector<>(downstream, context);
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // The result may be the suspension marker, which goes back unchanged so the caller
        // suspends as well.
        return collector.emit(value, continuation);
    }

    public void release() {
        collector.releaseIntercepted();
    }
}
