/*
 * Gives suspending access to notification_records over a RoomDatabase. Inserts and whole-row
 * updates go through two adapters, whose SQL and bindings both come from the shared COLUMNS list
 * and values. Reads, counts and deletes hand database.perform a task object with a mode number.
 * Most narrow updates use database.write with inline SQL.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

/** The DAO of notification_records; its queries are the DAO bodies in RecordQuery and the others. */
class NotificationDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertHelper = object : EntityInsertAdapter<NotificationRecord>() {
        // nullif(?, 0) wraps the id placeholder, so an id of 0 is stored as NULL. With 37 columns,
        // the VALUES list is nullif(?, 0) followed by 36 copies of ", ?". OR ABORT makes a
        // constraint conflict fail the statement.
        override fun createQuery() =
            "INSERT OR ABORT INTO notification_records (${COLUMNS.joinToString()}) VALUES (nullif(?, 0)${", ?".repeat(COLUMNS.size - 1)})"

        override fun bind(statement: SQLiteStatement, entity: NotificationRecord) =
            statement.bindValues(values(entity))
    }

    @JvmField
    val updateHelper = object : EntityDeleteOrUpdateAdapter<NotificationRecord>() {
        // SET assigns all 37 columns, id included, and the WHERE clause adds a 38th placeholder.
        override fun createQuery() =
            "UPDATE OR ABORT notification_records SET ${COLUMNS.joinToString { "$it = ?" }} WHERE id = ?"

        // values(entity) + entity.id appends the id as the 38th value, matching WHERE id = ?. The
        // id in SET gets the same value, so the row keeps its id.
        override fun bind(statement: SQLiteStatement, entity: NotificationRecord) =
            statement.bindValues(values(entity) + entity.id)
    }

    suspend fun insert(record: NotificationRecord): Long =
        database.perform(ConnectionAction(this, record, 0), readOnly = false)

    /**
     * NotificationRepository passes a copy that carries the stored row's id, its creation times
     * and the next revisionNo, so this rewrites that row in place.
     */
    suspend fun update(record: NotificationRecord) {
        database.perform<Any?>(ConnectionAction(this, record, 1), readOnly = false)
    }

    suspend fun getById(id: Long): NotificationRecord? = database.perform(RecordQuery(id, 3))

    /**
     * NotificationRepository.insert looks up a repost here, but only when the record has a key
     * hash.
     */
    suspend fun findByKeyHash(keyHash: String): NotificationRecord? = database.perform(SqlTask(keyHash, 5))

    /** One page, newest first. */
    suspend fun getRecords(limit: Int, offset: Int): List<NotificationRecord> =
        database.perform(NotificationRecordsQuery(limit, offset))

    suspend fun getImportant(): List<NotificationRecord> = database.perform(WorkSpecQueryTask(2))

    suspend fun getLater(): List<NotificationRecord> = database.perform(WorkSpecQueryTask(1))

    suspend fun getArchived(): List<NotificationRecord> = database.perform(RecordReader(25))

    suspend fun getByCategory(categoryId: Long): List<NotificationRecord> = database.perform(RecordQuery(categoryId, 0))

    suspend fun getByPackage(packageName: String): List<NotificationRecord> = database.perform(SqlTask(packageName, 4))

    /** The records that no flag keeps, for the retention run. */
    suspend fun getRetentionCandidates(): List<RetentionCandidate> = database.perform(RecordReader(28))

    suspend fun getCategoryCounts(): List<CategoryCount> = database.perform(RecordReader(24))

    /**
     * NotificationRepository.hasNotifications tests this against 0.
     */
    suspend fun countTotal(): Int = database.perform(WorkSpecQueryTask(0))

    suspend fun countImportant(): Int = database.perform(RecordReader(26))

    // RecordReader counts the unread records for every mode past 28.
    suspend fun countUnread(): Int = database.perform(RecordReader(29))

    suspend fun countArchived(): Int = database.perform(RecordReader(23))

    /**
     * NotificationRepository.hasSensitiveRecords tests this against 0.
     */
    suspend fun countSensitive(): Int = database.perform(RecordReader(27))

    suspend fun deleteById(id: Long) {
        database.perform<Any?>(RecordQuery(id, 1), readOnly = false)
    }

    suspend fun deleteAll() {
        database.perform<Any?>(WorkSpecQueryTask(3), readOnly = false)
    }

    /** Deletes the records whose retention ended before deletedAt; gives how many. */
    suspend fun deleteExpired(deletedAt: Long): Int = database.perform(RecordQuery(deletedAt, 2), readOnly = false)

    suspend fun updateExpiresAt(expiresAt: Long?, id: Long) {
        database.write("UPDATE notification_records SET retention_until_ms = ? WHERE id = ?", expiresAt, id)
    }

    /**
     * Changes updated_at_ms, not last_updated_at_ms; the two are separate columns.
     */
    suspend fun markAsRead(id: Long, now: Long) {
        database.write("UPDATE notification_records SET is_read = ?, updated_at_ms = ? WHERE id = ?", true, now, id)
    }

    /**
     * MoveToCategoryTask passes a null categoryId to take the record out of its category.
     */
    suspend fun updateCategory(categoryId: Long?, now: Long, id: Long) {
        database.perform<Any?>(CategoryUpdateTransaction(categoryId, now, id), readOnly = false)
    }

    /** Marks every stored record of the package PRIVATE. */
    suspend fun markPackagePrivate(now: Long, packageName: String) {
        // Stores Visibility.PRIVATE.name, the same text that NotificationItem matches privacy_mode
        // against, so rows built from these records get the PRIVATE mode.
        database.write(
            "UPDATE notification_records SET privacy_mode = ?, updated_at_ms = ? WHERE source_package = ?",
            Visibility.PRIVATE.name, now, packageName,
        )
    }

    /** Stamps the removal time on the stored, not yet removed, record of a posted notification. */
    suspend fun markRemoved(packageName: String, notificationId: Int, tag: String?, now: Long): Int =
        database.write(
            "UPDATE notification_records SET removed_at_ms = ? WHERE source_package = ? AND source_notification_id = ? AND source_tag IS ? AND removed_at_ms IS NULL",
            now, packageName, notificationId, tag,
        )

    private companion object {
        // Holds 37 names in the same order as values. Both adapters bind by position, so a column
        // added here must go into values at the same index.
        val COLUMNS = listOf(
            "id", "record_uuid", "source_package", "source_app_label", "notification_key_hash",
            "source_notification_id", "source_tag", "posted_at_ms", "first_seen_at_ms",
            "last_updated_at_ms", "removed_at_ms", "title", "text", "big_text", "sub_text",
            "summary_text", "category", "user_category_id", "channel_id", "group_key_hash",
            "is_ongoing", "is_clearable", "source_visibility", "importance", "privacy_mode",
            "sensitive_class", "is_sensitive", "is_searchable", "is_read", "is_important",
            "is_archived", "is_later", "retention_until_ms", "content_hash", "revision_no",
            "created_at_ms", "updated_at_ms",
        )

        // id leads the list, which puts it under the insert's nullif(?, 0) and under SET id = ? in
        // the update.
        fun values(r: NotificationRecord): List<Any?> = listOf(
            r.id, r.recordUuid, r.sourcePackage, r.sourceAppLabel, r.notificationKeyHash,
            r.sourceNotificationId, r.sourceTag, r.postedAtMs, r.firstSeenAtMs, r.lastUpdatedAtMs,
            r.removedAtMs, r.title, r.text, r.bigText, r.subText, r.summaryText, r.category,
            r.userCategoryId, r.channelId, r.groupKeyHash, r.isOngoing, r.isClearable,
            r.sourceVisibility, r.importance, r.privacyMode, r.sensitiveClass, r.isSensitive,
            r.isSearchable, r.isRead, r.isImportant, r.isArchived, r.isLater, r.retentionUntilMs,
            r.contentHash, r.revisionNo, r.createdAtMs, r.updatedAtMs,
        )
    }
}
