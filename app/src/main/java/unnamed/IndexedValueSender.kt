/*
 * Tags each value with a fixed index and sends it into a shared channel, so one receiver can tell
 * which source produced each update.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class IndexedValueSender(
    private val channel: SendChannel<IndexedValue<Any?>>,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        // Lets the other collectors run between updates.
        yield()
    }
}
