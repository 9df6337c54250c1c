package unnamed

import java.util.concurrent.Future

// Stands in for the cancellation handler of androidx.concurrent.futures' await: cancels the future when the coroutine is cancelled.
class CancelFuture(private val future: Future<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
