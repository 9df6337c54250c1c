package unnamed

import java.util.concurrent.locks.ReentrantLock

// Stands in for Room's ObservedTableStates (internal): the number of observers of each table, under one lock.
class ObservedTableStates(tableCount: Int) {
    val lock = ReentrantLock()
    val tableObserversCount = LongArray(tableCount)
    var needsSync = false
    var isLocked = false
}
