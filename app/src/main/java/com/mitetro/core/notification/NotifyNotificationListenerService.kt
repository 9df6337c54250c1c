/*
 * Captures notifications from other apps as they are posted and removed, and stores them in
 * AppDatabase. Callbacks only filter and queue PostedEvent or RemovedEvent objects into a bounded
 * channel, and a single coroutine started in onCreate drains it on the IO dispatcher. A post is
 * built into a record with its ranking importance, checked by PrivacyEngine, shaped by the enabled
 * rules, given an expiry and inserted. A removal marks the matching stored entry as removed.
 * Timestamps, dropped sends and failures go to ListenerDiagnostics preferences.
 */
package com.mitetro.core.notification

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.mitetro.core.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import unnamed.AllowedDecision
import unnamed.BlockedDecision
import unnamed.ListenerDiagnostics
import unnamed.NotificationRepository
import unnamed.NotificationRecordFactory
import unnamed.NotifyStorage
import unnamed.PostedEvent
import unnamed.PassphraseVault
import unnamed.PrivacyEngine
import unnamed.RemovedEvent
import unnamed.RuleEngine
import unnamed.TextSanitizer

class NotifyNotificationListenerService : NotificationListenerService() {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, which lives until onDestroy
     * cancels it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds up to 256 events; when it is full, a new send evicts the oldest queued event instead
     * of failing.
     */
    val eventChannel = Channel<Any>(
        capacity = 256,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * These are assigned in onCreate, which must run before any callback or the consumer loop
     * reads them.
     */
    lateinit var normalizer: NotificationRecordFactory
    lateinit var privacyEngine: PrivacyEngine
    lateinit var ruleEngine: RuleEngine
    lateinit var passphraseManager: PassphraseVault
    lateinit var diagnostics: ListenerDiagnostics

    override fun onCreate() {
        super.onCreate()
        normalizer = NotificationRecordFactory(applicationContext, 0)
        privacyEngine = PrivacyEngine()
        ruleEngine = RuleEngine()
        passphraseManager = PassphraseVault(applicationContext)
        diagnostics = ListenerDiagnostics(applicationContext)
        // Events are handled one at a time, in the order they arrived.
        scope.launch {
            for (event in eventChannel) {
                when (event) {
                    is PostedEvent -> processNotification(event.notification)
                    is RemovedEvent -> processRemoval(event.notification)
                }
            }
        }
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        diagnostics.prefs.edit()
            .putLong("last_connected_ms", System.currentTimeMillis())
            .apply()
    }

    override fun onListenerDisconnected() {
        diagnostics.prefs.edit()
            .putLong("last_disconnected_ms", System.currentTimeMillis())
            .apply()
        // runCatching swallows any exception from the rebind request, so
        // super.onListenerDisconnected still runs.
        runCatching {
            NotificationListenerService.requestRebind(
                ComponentName(applicationContext, NotifyNotificationListenerService::class.java)
            )
        }
        super.onListenerDisconnected()
    }

    override fun onNotificationPosted(statusBarNotification: StatusBarNotification) {
        // Pause is checked only for posts; removals still flow, so entries already stored can be
        // marked removed while capture is off.
        if (isCapturePaused()) return
        // Notifications posted by this app itself are skipped.
        if (statusBarNotification.packageName == packageName) return
        val flags = statusBarNotification.notification.flags
        // Ongoing notifications and group summaries are never captured.
        if ((flags and Notification.FLAG_ONGOING_EVENT) != 0 ||
            (flags and Notification.FLAG_GROUP_SUMMARY) != 0
        ) {
            return
        }

        // trySend never suspends the callback. With DROP_OLDEST a full buffer does not make it
        // fail, so a failure here means the channel is closed, as after onDestroy, and it is
        // tallied in dropped_event_count.
        val result = eventChannel.trySend(PostedEvent(statusBarNotification))
        if (result.isFailure) {
            val prefs = diagnostics.prefs
            prefs.edit()
                .putInt(
                    "dropped_event_count",
                    prefs.getInt("dropped_event_count", DEFAULT_ZERO) + 1
                )
                .apply()
        }
    }

    override fun onNotificationRemoved(statusBarNotification: StatusBarNotification) {
        if (statusBarNotification.packageName == packageName) return

        val result = eventChannel.trySend(RemovedEvent(statusBarNotification))
        if (result.isFailure) {
            val prefs = diagnostics.prefs
            prefs.edit()
                .putInt(
                    "dropped_event_count",
                    prefs.getInt("dropped_event_count", DEFAULT_ZERO) + 1
                )
                .apply()
        }
    }

    override fun onDestroy() {
        // Closing first rejects new sends; cancelling the scope then stops the consumer loop, so
        // events still queued are not processed.
        eventChannel.close()
        scope.cancel()
        super.onDestroy()
    }

    suspend fun processNotification(statusBarNotification: StatusBarNotification) {
        try {
            // getRanking fills ranking and returns false when the key is absent from the current
            // ranking; importance is then passed as null.
            val ranking = NotificationListenerService.Ranking()
            val rankingImportance =
                if (currentRanking.getRanking(statusBarNotification.key, ranking)) ranking.importance
                else null
            val baseRecord = normalizer.buildRecord(
                statusBarNotification,
                rankingImportance
            )
            val passphrase = passphraseManager.getPassphrase()
            val database = AppDatabase.lock.openDatabase(applicationContext, passphrase)
            val repository = NotificationRepository(database)
            val policy = database.appPolicyDao().findByPackage(statusBarNotification.packageName)

            // A blocked record is not stored and leaves last_success_ms untouched.
            when (val decision = privacyEngine.evaluate(baseRecord, policy)) {
                is BlockedDecision -> Unit
                is AllowedDecision -> {
                    val enabledRules = database.ruleDao().getEnabled()
                    // Rules are applied to the record carried by the allowed decision, not to
                    // baseRecord.
                    val shaped = ruleEngine.applyRules(decision.record, enabledRules)
                    // Uses the same fallback as RetentionWorker.updateExpiries: a retention_days
                    // value of zero or less gives null, otherwise days in milliseconds, e.g. the
                    // default 30 gives 2,592,000,000.
                    val retentionMs = NotifyStorage.RETENTION.resolveRetentionMillis(
                        baseTime = shaped.postedAtMs,
                        sensitive = shaped.isSensitive,
                        policy = policy,
                        config = database.retentionPolicyDao(),
                        fallback = applicationContext.applicationContext
                            .getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE)
                            .getInt("retention_days", 30)
                            .let { days ->
                                if (days <= 0) null
                                else days.toLong() * 24 * 60 * 60 * 1000L
                            }
                    )
                    val finalRecord = shaped.copy(retentionUntilMs = retentionMs)
                    repository.insert(finalRecord)
                    diagnostics.prefs.edit()
                        .putLong("last_success_ms", System.currentTimeMillis())
                        .apply()
                }
            }
        } catch (error: Exception) {
            // A failed event is recorded and dropped, not retried; the consumer loop goes on with
            // the next event.
            diagnostics.recordFailure(error)
        }
    }

    suspend fun processRemoval(statusBarNotification: StatusBarNotification) {
        try {
            val passphrase = passphraseManager.getPassphrase()
            val database = AppDatabase.lock.openDatabase(applicationContext, passphrase)
            // The removal is matched by package, id and the tag passed through
            // TextSanitizer.truncate with limit 256, not the raw tag.
            val storedTag = TextSanitizer.truncate(256, statusBarNotification.tag)
            NotificationRepository(database).markRemoved(
                packageName = statusBarNotification.packageName,
                notificationId = statusBarNotification.id,
                notificationTag = storedTag
            )
        } catch (error: Exception) {
            diagnostics.recordFailure(error)
        }
    }

    /**
     * Read from its own preferences file on every post; a missing key means capture is not paused.
     */
    private fun isCapturePaused(): Boolean {
        return applicationContext.applicationContext
            .getSharedPreferences("mitetro_capture_control", Context.MODE_PRIVATE)
            .getBoolean("capture_paused", false)
    }

    companion object {
        private const val DEFAULT_ZERO = 0
    }
}
