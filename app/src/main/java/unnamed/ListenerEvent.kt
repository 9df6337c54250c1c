package unnamed

import android.service.notification.StatusBarNotification

/** What the notification listener queues for its single consumer. */
sealed interface ListenerEvent {
    val notification: StatusBarNotification
}

/** A notification was posted (or posted again). */
data class PostedEvent(override val notification: StatusBarNotification) : ListenerEvent

/** A notification was removed. */
data class RemovedEvent(override val notification: StatusBarNotification) : ListenerEvent
