package unnamed

import com.mitetro.core.database.AppDatabase

class NotificationRepository(val database: AppDatabase) {

    suspend fun hasNotifications(): Boolean {
        return database.notificationDao().countTotal() > 0
    }

    /**
     * Stores a captured record. A repost of a stored notification (the same key hash) updates its
     * row when the content changed, as a new revision that keeps the user's flags and category,
     * and is skipped when it did not.
     */
    suspend fun insert(record: NotificationRecord) {
        val dao = database.notificationDao()
        val stored = record.notificationKeyHash?.let { dao.findByKeyHash(it) }
        when {
            stored == null -> dao.insert(record)
            stored.contentHash != record.contentHash -> dao.update(
                record.copy(
                    id = stored.id,
                    firstSeenAtMs = stored.firstSeenAtMs,
                    createdAtMs = stored.createdAtMs,
                    revisionNo = stored.revisionNo + 1,
                    userCategoryId = stored.userCategoryId ?: record.userCategoryId,
                    isImportant = stored.isImportant || record.isImportant,
                    isArchived = stored.isArchived || record.isArchived,
                    isLater = stored.isLater || record.isLater,
                ),
            )
        }
    }

    /** Stores a record as a new row, whatever is stored already (an import). */
    suspend fun insertRecord(record: NotificationRecord): Long = database.notificationDao().insert(record)

    /** Marks the stored record of a removed notification removed, now. */
    suspend fun markRemoved(packageName: String, notificationId: Int, notificationTag: String?) {
        database.notificationDao().markRemoved(packageName, notificationId, notificationTag, System.currentTimeMillis())
    }

    suspend fun hasSensitiveRecords(): Boolean = database.notificationDao().countSensitive() > 0
}
