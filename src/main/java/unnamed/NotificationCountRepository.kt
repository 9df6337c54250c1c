package unnamed

import com.mitetro.core.database.AppDatabase

class NotificationCountRepository(val database: AppDatabase) {

    suspend fun hasNotifications(): Boolean {
        return database.notificationDao().getCount() > 0
    }

    suspend fun loadSenderCounts(): Map<Long, Int> {
        // If a sender id repeats, the last summary's unread count wins.
        return database.notificationDao().getChatSummariesUnsquashed()
            .associate { it.senderId to it.unreadCount }
    }
}
