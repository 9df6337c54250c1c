package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Updates of stored records after a user's action, as a block over the database connection (run
 * through AndroidCompat.performSuspending in a write transaction). By kind: 0 marks record id as
 * "later" once its reminder is scheduled; 1 flips its important flag; 2 takes category id off
 * every record in it (before the category is deleted); 3 flips its archived flag. Each stamps
 * updated_at_ms.
 */
class RecordUpdate(
    private val now: Long,
    private val id: Long,
    private val kind: Byte,
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        val sql = when (kind.toInt()) {
            0 -> "UPDATE notification_records SET is_later = 1, updated_at_ms = ? WHERE id = ?"
            1 -> "UPDATE notification_records SET is_important = NOT is_important, updated_at_ms = ? WHERE id = ?"
            2 -> "UPDATE notification_records SET user_category_id = NULL, updated_at_ms = ? WHERE user_category_id = ?"
            else -> "UPDATE notification_records SET is_archived = NOT is_archived, updated_at_ms = ? WHERE id = ?"
        }
        connection.prepare(sql).use { statement ->
            statement.bindLong(1, now)
            statement.bindLong(2, id)
            statement.step()
        }
    }
}
