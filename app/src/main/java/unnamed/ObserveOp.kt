package unnamed

// Stands in for Room's Kotlin-internal androidx.room.ObservedTableStates.ObserveOp.
enum class ObserveOp { NO_OP, ADD, REMOVE }
