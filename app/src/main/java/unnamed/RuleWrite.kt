package unnamed

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

/**
 * The writes of the rules DAO, as a body over the connection like the DAO's queries: kind 0
 * inserts the rule as a new row and gives its id; any other kind updates the row of the rule's id.
 * The DAO is the one the write belongs to; the statements need nothing from it.
 */
class RuleWrite(
    @Suppress("unused") dao: RuleDao,
    private val rule: Rule,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val values = listOf(
            rule.name, rule.enabled, rule.priority, rule.conditionJson, rule.actionJson, rule.createdAtMs, rule.updatedAtMs,
        )
        return when (kind) {
            0 -> {
                connection.write(
                    "INSERT INTO rules (name, enabled, priority, condition_json, action_json, created_at_ms, updated_at_ms) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    values,
                )
                getLastInsertedRowId(connection)
            }
            else -> connection.write(
                "UPDATE rules SET name = ?, enabled = ?, priority = ?, condition_json = ?, action_json = ?, created_at_ms = ?, updated_at_ms = ? WHERE id = ?",
                values + rule.id,
            )
        }
    }
}
