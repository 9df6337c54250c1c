/*
 * Reads and writes user_categories through the database helpers. findByName lowercases its
 * argument with Locale.ROOT, so the query text does not depend on the device locale.
 */
package unnamed

import androidx.room.RoomDatabase
import java.util.Locale

/** The DAO of user_categories; a normalized name is unique, so a duplicate insert or rename throws. */
class CategoryDao(@JvmField val database: RoomDatabase) {

    /** Every category, by name. */
    suspend fun getAll(): List<UserCategory> = database.perform(WorkSpecQueryTask(10))

    suspend fun findById(id: Long): UserCategory? = database.perform(RecordQuery(id, 7))

    suspend fun findByName(name: String): UserCategory? = database.perform(SqlTask(name.lowercase(Locale.ROOT), 9))

    /**
     * nullif(?, 0) binds NULL in place of an id of 0; any other id is inserted as given. The Long
     * returned comes from insertRow.
     */
    suspend fun insert(category: UserCategory): Long = database.insertRow(
        "INSERT INTO user_categories (id, name, normalized_name, created_at_ms) VALUES (nullif(?, 0), ?, ?, ?)",
        category.id, category.name, category.normalizedName, category.createdAtMs,
    )

    suspend fun update(category: UserCategory) {
        database.write(
            "UPDATE user_categories SET name = ?, normalized_name = ?, created_at_ms = ? WHERE id = ?",
            category.name, category.normalizedName, category.createdAtMs, category.id,
        )
    }

    suspend fun delete(id: Long) {
        // readOnly = false lets the task write, and its result is discarded.
        database.perform<Any?>(RecordQuery(id, 8), readOnly = false)
    }
}
