package unnamed

import androidx.work.Logger
import java.util.concurrent.TimeUnit

// Stands in for the private TAG and max delay constants of WorkManager's UnfinishedWorkListenerKt.
object WorkConfig {
    val TAG = Logger.tagWithPrefix("UnfinishedWorkListener")
    val MAX_DELAY_MS = TimeUnit.HOURS.toMillis(1)
}
