/*
 * Background job that reads a reminder id from its input data, loads that reminder and its linked
 * notification record if any, and posts a notification when the platform allows it. It then stamps
 * the reminder as done with the current time. The notification channel is created right before
 * each post.
 */
package com.mitetro.notify.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.mitetro.notify.R
import unnamed.NotifyStorage

/**
 * Posts the notification for a single stored reminder, then updates the reminder
 * with the current time.
 */
class ReminderWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val ctx = applicationContext
        val reminderId = inputData.getLong(KEY_REMINDER_ID, -1L)
        // Ids of zero or below fail, including the -1 default when the key is missing.
        if (reminderId <= 0) return Result.failure()

        val storage = NotifyStorage.getDatabase(ctx)
        // A reminder that no longer exists ends as success with nothing posted and nothing marked
        // done.
        val reminder = storage.reminderDao().findReminder(reminderId) ?: return Result.success()
        // Null when the reminder has no recordId or the record is gone, so the title and body
        // below fall back to defaults.
        val source = reminder.recordId?.let { storage.notificationDao().getById(it) }

        // Post only when the app is allowed to show notifications
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            || ContextCompat.checkSelfPermission(
                ctx, android.Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val nm = ctx.getSystemService(NotificationManager::class.java)!!
            val channelName = ctx.getString(R.string.reminder_channel)
            // Creating a channel whose id already exists does not add a second channel, so calling
            // this on every run is harmless.
            createChannel(nm, "mitetro_reminders", channelName)
            val visibility = reminder.privacySnapshot
            val obscured = visibility == "PRIVATE"
            // A "PUBLIC" snapshot whose record is sensitive still shows the placeholder body,
            // though the record's title stays visible.
            val privatized = obscured || source?.isSensitive == true
            val title = source?.title
                ?: ctx.getString(R.string.app_name)
            val body = if (privatized) {
                ctx.getString(R.string.private_placeholder)
            } else {
                source?.summaryText ?: ""
            }
            // Because the reminder id is reused, posting the same reminder again replaces its
            // earlier notification instead of adding one.
            val notificationId = reminderId.toInt()
            postViaNM(
                nm = nm, channelId = "mitetro_reminders",
                notifId = notificationId, title = title, body = body,
            )
        }

        // Also runs when permission was denied and nothing was posted.
        storage.reminderDao().markDone(reminderId, System.currentTimeMillis())
        return Result.success()
    }

    private fun postViaNM(
        nm: NotificationManager,
        channelId: String,
        notifId: Int,
        title: CharSequence,
        body: CharSequence,
    ) {
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .build()

        nm.notify(notifId, notification)
    }

    private fun createChannel(nm: NotificationManager, id: String, name: CharSequence) {
        nm.createNotificationChannel(
            NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    companion object {
        const val KEY_REMINDER_ID = "reminder_id"
    }
}
