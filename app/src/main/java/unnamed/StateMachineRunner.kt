/*
 * Replays an array of observe operations against a handler on one pooled connection, using each
 * op's array position as the table index: ordinal 1 starts tracking that table, 2 stops it, and 0
 * skips it.
 */
package unnamed

import androidx.room.PooledConnection

public class StateMachineRunner(
    private val ops: Array<ObserveOp>,
    private val handler: StepHandler,
    private val session: PooledConnection
) {
    public suspend fun run() {
        var index = 0
        var opIndex = 0
        val opsCopy = ops
        val size = opsCopy.size
        while (opIndex < size) {
            when (opsCopy[opIndex].ordinal) {
                0 -> Unit
                1 -> handler.startTrackingTable(session, index)
                2 -> handler.stopTrackingTable(session, index)
                else -> throw NoWhenBranchMatchedException()
            }
            opIndex++
            index++
        }
    }
}
