/*
 * Runs as a WorkManager coroutine job that refreshes stored notification expiries and then clears
 * expired entries. doWork opens AppDatabase with the passphrase from PassphraseVault and calls
 * updateExpiries so stored values follow the current retention setting and per-app policies. It
 * then calls deleteExpired with the current time and returns the count under KEY_DELETED_COUNT.
 * Any exception along the way turns into a retry request.
 */
package com.mitetro.core.database.retention

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.mitetro.core.database.AppDatabase
import unnamed.AppPolicy
import unnamed.NotifyStorage
import unnamed.PassphraseVault

class RetentionWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val passphrase = PassphraseVault(applicationContext).getPassphrase()
            val database = AppDatabase.lock.openDatabase(applicationContext, passphrase)
            // Expiries are refreshed before the delete, so a shortened retention setting already
            // takes effect in this same run.
            updateExpiries(database)
            val deletedCount = database
                .notificationDao()
                .deleteExpired(deletedAt = System.currentTimeMillis())
            Result.success(workDataOf(KEY_DELETED_COUNT to deletedCount))
        } catch (e: Exception) {
            // Every failure, including passphrase or database-open errors, asks WorkManager to
            // retry; the job never reports failure.
            Result.retry()
        }
    }

    // Recomputes each entry's expiry and stores it where it has changed.
    suspend fun updateExpiries(database: AppDatabase) {
        val prefs = applicationContext.applicationContext.getSharedPreferences(
            "mitetro_app_prefs",
            Context.MODE_PRIVATE
        )
        val retentionDays = prefs.getInt("retention_days", 30)
        // A setting of zero or less means no global duration (null); otherwise days become
        // milliseconds, e.g. the default 30 gives 2,592,000,000.
        val globalDurationMs = if (retentionDays <= 0) null
        else retentionDays.toLong() * 24 * 60 * 60 * 1000L
        // One policy lookup per package per run, however many entries share that package.
        val policyCache = HashMap<String, AppPolicy?>()
        val notificationDao = database.notificationDao()
        notificationDao.getRetentionCandidates().forEach { entity ->
            val policy = policyCache.getOrPut(entity.sourcePackage) {
                database.appPolicyDao().findByPackage(entity.sourcePackage)
            }
            val retentionUntilMs = NotifyStorage.RETENTION.resolveRetentionMillis(
                entity.postedAtMs,
                entity.isSensitive,
                policy,
                database.retentionPolicyDao(),
                globalDurationMs
            )
            // Only changed values are written, so unchanged rows cost no update.
            if (retentionUntilMs != entity.retentionUntilMs) {
                notificationDao.updateExpiresAt(retentionUntilMs, entity.id)
            }
        }
    }

    companion object {
        const val KEY_DELETED_COUNT = "deleted_count"
    }
}
