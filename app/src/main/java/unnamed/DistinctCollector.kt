package unnamed

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with two modes: mode 0 forwards a value only when it differs from the
 * last one kept in [ref]; mode 1 forwards every value and keeps any failure of the
 * downstream collector in [ref] before rethrowing it.
 */
class DistinctCollector private constructor(
    private val mode: Byte,
    private val ref: ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    constructor(ref: ObjectRef<Any?>, downstream: FlowCollector<Any?>) : this(0, ref, downstream)

    constructor(downstream: FlowCollector<Any?>, ref: ObjectRef<Any?>) : this(1, ref, downstream)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0.toByte() -> {
                val previousState = ref.element
                // The NULL sentinel lets the first value, even null, through. Later
                // values are compared with equals.
                if (previousState === FlowSymbols.NULL || previousState != value) {
                    // The value is stored before the downstream emit, so it counts as seen even if
                    // that emit throws.
                    ref.element = value
                    downstream.emit(value)
                }
            }
            else -> {
                try {
                    downstream.emit(value)
                } catch (e: Throwable) {
                    // The failure stays readable through ref after the rethrow.
                    ref.element = e
                    throw e
                }
            }
        }
    }
}
