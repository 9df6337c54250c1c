package unnamed

import androidx.room.RoomDatabase

/** The DAO of retention_policies; resolveRetentionMillis reads a policy by id through it. */
class RetentionPolicyDao(override val database: RoomDatabase) : RetentionConfig {

    suspend fun findById(id: String): RetentionPolicy? = database.perform(SqlTask(id, 7))
}
