package unnamed

import androidx.work.impl.WorkDatabase
import kotlin.coroutines.CoroutineContext

// Stands in for androidx.work.impl.WorkerWrapper, whose run, context, database and result handling are private.
interface WorkerRunHost {
    val workerContext: CoroutineContext
    val workDatabase: WorkDatabase
    suspend fun runWorker(): RunResolution
    fun resolve(resolution: RunResolution): Boolean
}
