package com.mitetro.notify.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.updateWidget

/**
 * The home-screen widget with the stored notifications' total, important, unread and archived
 * counts; a tap opens the app. An update reads the counts off the main thread while the broadcast
 * is held open; updateWidget releases it. Called outside a broadcast, there is none to hold.
 */
class NotificationCountWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            updateWidget(context.applicationContext, appWidgetManager, appWidgetIds, pendingResult)
        }
    }
}
