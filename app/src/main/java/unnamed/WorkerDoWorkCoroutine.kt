/*
 * Two thin suspending wrappers: one delegates to doWork, one always throws.
 */
package unnamed

import androidx.work.CoroutineWorker

internal suspend fun foregroundInfo(): Nothing = throw IllegalStateException("Not implemented")

internal suspend fun runWork(worker: CoroutineWorker) = worker.doWork()
