/*
 * Refreshes home-screen widgets with notification counts from the app's database, then finishes
 * the broadcast that triggered the refresh. It runs four count queries once, builds one launch
 * intent shared by every widget, and pushes a fresh layout to each widget id. The pending result
 * is finished in the finally block whether the update succeeds or throws.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.mitetro.notify.MainActivity
import com.mitetro.notify.R

suspend fun updateWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
    pendingResult: BroadcastReceiver.PendingResult?
) {
    try {
        val repository = NotifyStorage.createRepository(context)
        // The counts are read before the loop, so every widget id gets the same values from a
        // single set of queries.
        val totalCount = repository.database.notificationDao().countTotal()
        val importantCount = repository.database.notificationDao().countImportant()
        val unreadCount = repository.database.notificationDao().countUnread()
        val archivedCount = repository.database.notificationDao().countArchived()

        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and an explicit
        // mutability flag is required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        for (appWidgetId in appWidgetIds) {
            // Each id gets its own RemoteViews, and updateAppWidget replaces that widget's whole
            // view with it.
            val views = RemoteViews(context.packageName, R.layout.widget_notification_count)
            views.setTextViewText(R.id.widget_total, context.getString(R.string.widget_total, totalCount))
            views.setTextViewText(R.id.widget_important, context.getString(R.string.widget_important, importantCount))
            views.setTextViewText(R.id.widget_unread, context.getString(R.string.widget_unread, unreadCount))
            views.setTextViewText(R.id.widget_archived, context.getString(R.string.widget_archived, archivedCount))
            views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    } catch (e: Exception) {
        // Failures are ignored; the broadcast is still finished below.
    } finally {
        // A null result means there is no asynchronous broadcast to release.
        pendingResult?.finish()
    }
}
