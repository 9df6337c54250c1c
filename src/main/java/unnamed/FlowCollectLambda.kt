package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(private val receiver: Any, private val account: Any, private val kind: Byte) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(): Any? {
        if (kind == 0.toByte()) {
            val acc = account as te0
            val collector = receiver as FlowCollector<Any?>
            // hk.h marks a stored null value.
            val stored = acc.b
            val value = if (stored === hk.h) null else stored
            collector.emit(value)
            // This is cleared only after emit returns, so the value stays stored if emit throws.
            acc.b = null
            return Unit
        } else {
            // Runs the block inside a transaction that is committed only on success.
            val database = receiver as og0
            database.b()
            try {
                val result = (account as suspend () -> Any?).invoke()
                // p() is reached only when the block returns normally. l() runs on every path,
                // including exceptions.
                database.p()
                return result
            } finally {
                database.l()
            }
        }
    }
}
