/*
 * Provides a Flow whose collect behaviour is picked by the kind byte and whose payload is cast to
 * match that kind. Kind 0 runs a SuspendTask inside coroutineScope. Kind 1 runs the payload as a
 * collector block. Kind 2 hands collection to another DispatchBlock. Every other kind treats the
 * payload as an array of flows and combines them.
 */
package unnamed

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlin.coroutines.coroutineContext

class DispatchBlock(
    private val payload: Any,
    private val kind: Byte,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0.toByte() -> coroutineScope(SuspendTask(payload, collector, null, 2))
            1.toByte() -> {
                // The collector is released whether the block completes or fails.
                val safeCollector = SafeSink(collector, coroutineContext)
                try {
                    (payload as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.release()
                }
            }
            2.toByte() -> (payload as DispatchBlock).collect(collector)
            else -> {
                val blocks = payload as Array<Flow<Any?>>
                // combineTransform emits nothing until each flow has produced a value, then
                // re-runs AwaitAllLambda on every update; for example, latest values
                // [ConstraintsMet, X] emit X.
                combineTransform(*(blocks as Array<Flow<ConstraintsState>>)) { AwaitAllLambda().invoke(this, it) }.collect(collector)
            }
        }
    }
}
