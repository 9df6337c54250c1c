package unnamed

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

// Stands in for WorkManager's executeAsync resolver (private): runs the operation on the executor and completes the future with its result or failure.
class ExecutorResolver(
    private val executor: Executor,
    private val operation: () -> Any?,
    @Suppress("unused") private val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        executor.execute {
            try {
                completer.set(operation())
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        return "setForegroundAsync"
    }
}
