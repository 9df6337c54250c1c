package unnamed

import androidx.room.PooledConnection

// Stands in for the private startTrackingTable/stopTrackingTable of Room's TriggerBasedInvalidationTracker.
interface StepHandler {
    suspend fun startAt(connection: PooledConnection, tableId: Int)
    suspend fun stopAt(connection: PooledConnection, tableId: Int)
}
