package unnamed

import androidx.room.RoomDatabase

/** The DAO of reminders. */
class ReminderDao(@JvmField val database: RoomDatabase) {

    suspend fun findReminder(id: Long): Reminder? = database.perform(RecordQuery(id, 4))

    suspend fun insert(reminder: Reminder): Long = database.insertRow(
        "INSERT INTO reminders (id, record_id, scheduled_at_ms, created_at_ms, status, privacy_snapshot, completed_at_ms) VALUES (nullif(?, 0), ?, ?, ?, ?, ?, ?)",
        reminder.id, reminder.recordId, reminder.scheduledAtMs, reminder.createdAtMs, reminder.status,
        reminder.privacySnapshot, reminder.completedAtMs,
    )

    /** Marks the reminder done at now, once it has fired. */
    suspend fun markDone(id: Long, now: Long) {
        database.write("UPDATE reminders SET status = ?, completed_at_ms = ? WHERE id = ?", "DONE", now, id)
    }
}
