package unnamed

import kotlin.coroutines.Continuation

/** Suspending action that runs [block] on [target] through [boundary]. */
class SuspendInvoker(
    val boundary: CoroutineBoundary,
    val target: BoundaryTarget,
    val block: Function2<BoundaryTarget, Continuation<Any?>, Any?>,
) : suspend () -> Any? {

    /**
     * The result, or any exception, comes straight from boundary.execute.
     */
    override suspend fun invoke(): Any? = boundary.execute(target, block)
}
