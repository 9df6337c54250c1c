/*
 * Ties a suspend block to a lifecycle: run registers an observer given the start and stop events,
 * a shared job holder, the scope and its own continuation, then suspends until resumed or
 * cancelled, and the finally step cancels any stored job and removes the observer.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class LifecycleScopedCollector(
    private val lifecycle: LifecycleRegistry,
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() {
        // A destroyed lifecycle returns at once and adds no observer.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        // Shared with the observer, which stores the job it launches here
        val job = ObjectRef<Job?>()
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val mutex = Mutex()
                val obs = LifecycleObserverImpl(Lifecycle.Event.ON_START, job, scope, Lifecycle.Event.ON_STOP, cont, mutex, block)
                observer = obs
                lifecycle.addObserver(obs)
            }
        } finally {
            // Runs on resume, failure or cancellation alike.
            job.element?.cancel()
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
