package unnamed

import androidx.room.PooledConnection

// Stands in for the private startTrackingTable/stopTrackingTable of Room's TriggerBasedInvalidationTracker.
interface StepHandler {
    suspend fun startTrackingTable(connection: PooledConnection, tableId: Int)
    suspend fun stopTrackingTable(connection: PooledConnection, tableId: Int)
}
