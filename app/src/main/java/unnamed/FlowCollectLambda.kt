package unnamed

import androidx.room.RoomDatabase
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(private val receiver: Any, private val account: Any, private val kind: Byte) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(): Any? {
        if (kind == 0.toByte()) {
            val acc = account as ObjectRef<Any?>
            val collector = receiver as FlowCollector<Any?>
            // FlowSymbols.NULL marks a stored null value.
            val stored = acc.element
            val value = if (stored === FlowSymbols.NULL) null else stored
            collector.emit(value)
            // This is cleared only after emit returns, so the value stays stored if emit throws.
            acc.element = null
            return Unit
        } else {
            // Runs the block inside a transaction that is committed only on success.
            val database = receiver as RoomDatabase
            database.beginTransaction()
            try {
                val result = (account as suspend () -> Any?).invoke()
                // Success is marked only when the block returns normally. endTransaction() runs on every path,
                // including exceptions.
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        }
    }
}
