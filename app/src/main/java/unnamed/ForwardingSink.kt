package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Stands in for the collectors that RetryingFlow's last two modes wrap their sink in: kotlinx's onEach collector
// (kind 1: run the action, then emit) and Room's table-name filter (kind 3: emit the tables that match, if any).
// ViewUpdateCollector's kinds 1 and 3 are copies of them, but it is not in the build.
class ForwardingSink(
    private val sink: FlowCollector<Any?>,
    private val check: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 1) {
            (check as suspend (Any?) -> Unit)(value)
            sink.emit(value)
        } else {
            val tables = value as Set<*>
            val matched = (check as Array<String>).filterTo(HashSet()) { name ->
                tables.any { (it as String).equals(name, ignoreCase = true) }
            }
            if (matched.isNotEmpty()) {
                sink.emit(matched)
            }
        }
    }
}
