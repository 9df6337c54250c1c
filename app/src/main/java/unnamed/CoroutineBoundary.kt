package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Stands in for the library class (not identified) whose suspend execute(target, block) runs block on target.
class CoroutineBoundary {
    suspend fun execute(target: BoundaryTarget, block: Function2<BoundaryTarget, Continuation<Any?>, Any?>): Any? =
        suspendCoroutineUninterceptedOrReturn { block.invoke(target, it) }
}
