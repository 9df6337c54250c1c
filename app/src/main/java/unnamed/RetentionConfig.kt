package unnamed

import androidx.room.RoomDatabase

/** Where resolveRetentionMillis reads the retention policies from. */
interface RetentionConfig {
    val database: RoomDatabase
}
