package unnamed

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

// Stands in for Room's TriggerBasedInvalidationTracker, whose table states, trigger sync and change flow are internal.
class TriggerBasedInvalidationTracker(
    val database: RoomDatabase,
    val states: ObservedTableStates,
    val changes: Flow<IntArray>,
    private val sync: suspend () -> Unit,
) {
    suspend fun syncTriggers() = sync()
}
