/*
 * Hands a finished future's result to a waiting coroutine: a cancelled future cancels it, and any
 * other outcome resumes it.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

// Stands in for androidx.concurrent.futures.ToContinuation (package-private): resumes the continuation with the done future's outcome.
class FutureListener<T>(
    private val future: ListenableFuture<T>,
    private val continuation: CancellableContinuation<T>,
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val flag: Boolean,
) : Runnable {

    override fun run() {
        // A cancelled future has no value or failure to pass on, so the waiting coroutine is
        // cancelled as well.
        if (future.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resume(BaseFuture.getUninterruptibly(future))
        } catch (e: ExecutionException) {
            // The ExecutionException wrapper is removed so the coroutine sees the future's own
            // failure; with no cause, the wrapper itself is thrown.
            continuation.resumeWithException(e.cause ?: e)
        }
    }
}
