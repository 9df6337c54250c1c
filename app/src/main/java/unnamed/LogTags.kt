package unnamed

import androidx.work.Logger

// Stands in for the private TAG of WorkManager's WorkerWrapperKt.
object LogTags {
    val TAG = Logger.tagWithPrefix("WorkerWrapper")
}
