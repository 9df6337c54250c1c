package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Stands in for the retryWhen predicate of WorkManager's UnfinishedWorkListener (a SuspendLambda of arity 4),
// whose body is UnfinishedWorkChecker.check.
class RetryPredicate(arity: Int, private val completion: Continuation<Any?>) {
    var cause: Throwable? = null
    var attempt = 0L

    fun evaluate(result: Any?): Any? =
        suspend { UnfinishedWorkChecker.check(cause!!, attempt) }.startCoroutineUninterceptedOrReturn(completion)
}
