/*
 * Runs a worker in its coroutine context and records the outcome in the work database. A nonzero
 * kind drives the run: it calls a kind-0 instance under worker.workerContext, turns the
 * RunResolution or any thrown error into a resolution, then hands it to ResolutionHandler in one
 * transaction.
 */
package unnamed

import androidx.work.Logger
import androidx.work.impl.WorkerStoppedException
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class WorkerRunCoroutine(val kind: Byte,
                         val worker: WorkerRunHost) {

    suspend fun run(): Any? {
        if (kind.toInt() == 0) {
            return worker.runWorker()
        } else {
            val resolution = try {
                // A result that is not a RunResolution fails the cast and becomes FailedResolution
                // through the last catch.
                withContext(worker.workerContext) { WorkerRunCoroutine(0, worker).run() } as RunResolution
            } catch (e: WorkerStoppedException) {
                StoppedResolution(e.reason)
            } catch (e: CancellationException) {
                FailedResolution()
            } catch (e: Throwable) {
                Logger.get().error(LogTags.TAG, "Unexpected error in WorkerWrapper", e)
                FailedResolution()
            }
            return worker.workDatabase.runInTransaction(CallableAdapter(ResolutionHandler(resolution, worker), 10))
        }
    }
}
