package unnamed

import java.util.concurrent.locks.ReentrantLock

// Stands in for Room's ObservedTableStates (internal): the number of observers of each table, under one lock.
class ObservedTableCounts(tableCount: Int) {
    val mutex = ReentrantLock()
    val counters = LongArray(tableCount)
    var hasReadyStage = false
    var isLocked = false
}
