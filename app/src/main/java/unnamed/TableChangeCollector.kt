package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Stands in for Room's createFlow collector (package-private): emits the names of the observed tables whose change count moved.
class TableChangeCollector(
    private val lastCounts: Ref.ObjectRef<IntArray?>,
    private val downstream: FlowCollector<Set<String>>,
    private val tableNames: Array<String>,
    private val tableIds: IntArray,
) : FlowCollector<IntArray> {

    override suspend fun emit(value: IntArray) {
        val last = lastCounts.element
        lastCounts.element = value
        val changed = tableIds.indices.filter { last == null || last[tableIds[it]] != value[tableIds[it]] }
        if (changed.isNotEmpty()) {
            downstream.emit(changed.mapTo(HashSet()) { tableNames[it] })
        }
    }
}
