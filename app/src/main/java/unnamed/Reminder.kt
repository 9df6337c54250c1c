package unnamed

/** A reminder for one record: a row of reminders. */
data class Reminder(
    @JvmField val id: Long,
    @JvmField val recordId: Long?,
    @JvmField val scheduledAtMs: Long,
    @JvmField val createdAtMs: Long,
    @JvmField val status: String,
    @JvmField val privacySnapshot: String?,
    @JvmField val completedAtMs: Long?,
)
