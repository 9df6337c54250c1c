/*
 * A flow collector that fails on every emit. It wraps a ThrowingCollector built from the given
 * throwable and forwards each value to it, so any emit rethrows that throwable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.ThrowingCollector;

// Stands in for kotlinx.coroutines.flow.ThrowingCollector, which Kotlin cannot reach (internal).
public final class FailedSink implements FlowCollector<Object> {
    private final ThrowingCollector collector;

    public FailedSink(Throwable e) {
        this.collector = new ThrowingCollector(e);
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return collector.emit(value, continuation);
    }
}
