/*
 * Reads and writes app_policies rows through the database helpers. insert and update build their
 * SQL from COLUMNS, and values supplies the bind arguments in the same order, so the two lists
 * must stay aligned.
 */
package unnamed

import androidx.room.RoomDatabase

/** The DAO of app_policies, one row per app package. */
class AppPolicyDao(@JvmField val database: RoomDatabase) {

    suspend fun findByPackage(packageName: String): AppPolicy? = database.perform(SqlTask(packageName, 0))

    /** Every policy, by display name. */
    suspend fun getAll(): List<AppPolicy> = database.perform(RecordReader(1))

    suspend fun insert(policy: AppPolicy) {
        // With ten columns this yields ten placeholders: one "?" and then COLUMNS.size - 1 more ",
        // ?". OR REPLACE replaces a row that conflicts on a unique key instead of failing.
        database.write("INSERT OR REPLACE INTO app_policies (${COLUMNS.joinToString()}) VALUES (?${", ?".repeat(COLUMNS.size - 1)})", *values(policy))
    }

    suspend fun update(policy: AppPolicy) {
        // All ten columns, source_package included, are set, and sourcePackage is then bound once
        // more as the eleventh argument for WHERE.
        database.write("UPDATE app_policies SET ${COLUMNS.joinToString { "$it = ?" }} WHERE source_package = ?", *values(policy), policy.sourcePackage)
    }

    private companion object {
        val COLUMNS = listOf(
            "source_package", "display_name", "privacy_mode", "retention_policy_id", "search_enabled",
            "preview_enabled", "stats_enabled", "sensitive_default", "user_modified", "updated_at_ms",
        )

        fun values(p: AppPolicy): Array<Any?> = arrayOf(
            p.sourcePackage, p.displayName, p.privacyMode, p.retentionPolicyId, p.searchEnabled,
            p.previewEnabled, p.statsEnabled, p.sensitiveDefault, p.userModified, p.updatedAtMs,
        )
    }
}
