package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import androidx.work.WorkInfo
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.ConstraintController
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

// Stand-ins for the library internals that the library bodies in SuspendTask.kt and
// DataTaskCoroutine.kt use: the real members are private, internal or not in the library versions
// here. Each holds only what those bodies call.

/** WorkManager's NetworkRequestConstraintController: its ConnectivityManager and its timeout. */
class NetworkRequestConstraintController(@JvmField val connManager: ConnectivityManager, @JvmField val timeoutMs: Long)

/**
 * WorkManager's shared default-network callback (newer than the WorkManager here): the callback,
 * its lock, the listeners with their requests, the last capabilities, whether any arrived, and
 * whether the network is blocked.
 */
object SharedNetworkCallback {
    @JvmField
    val requestsLock = Any()

    @JvmField
    val requests = LinkedHashMap<(Any) -> Unit, NetworkRequest>()

    @JvmField
    var lastCapabilities: NetworkCapabilities? = null

    @JvmField
    var capabilitiesReceived = false

    @JvmField
    var networkBlocked: Boolean? = null

    @JvmField
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            val listeners = synchronized(requestsLock) {
                lastCapabilities = capabilities
                capabilitiesReceived = true
                requests.entries.toList()
            }
            for ((listener, request) in listeners) {
                listener(if (networkBlocked != true && request.canBeSatisfiedBy(capabilities)) ConstraintsState.ConstraintsMet else ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
            }
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            synchronized(requestsLock) { networkBlocked = blocked }
        }

        override fun onLost(network: Network) {
            val listeners = synchronized(requestsLock) {
                lastCapabilities = null
                requests.keys.toList()
            }
            listeners.forEach { it(ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY)) }
        }
    }
}

/** The network callback of the requests before API 30: met while a matching network is there. */
class IndividualNetworkCallback(private val onConstraintState: (Any) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        onConstraintState(ConstraintsState.ConstraintsMet)
    }

    override fun onLost(network: Network) {
        onConstraintState(ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
    }
}

/** The network request's timeout: with no state reported by then, the constraint counts as unmet. */
internal suspend fun awaitNetworkTimeout(controller: NetworkRequestConstraintController, scope: ProducerScope<Any>) {
    delay(controller.timeoutMs)
    scope.trySend(ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
}

/** WorkConstraintsTracker: its constraint controllers. */
class WorkConstraintsTracker(@JvmField val controllers: List<ConstraintController>)

/** Lifecycle's whenStateAtLeast body: runs the block while the lifecycle is at least started. */
internal suspend fun runWhenStarted(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    lifecycle.whenStateAtLeast(Lifecycle.State.STARTED, block)
}

/** Room's TransactionElement (internal): marks a coroutine context as inside a transaction on the dispatcher. */
class TransactionContextElement(@JvmField val transactionDispatcher: CoroutineDispatcher) :
    AbstractCoroutineContextElement(TransactionContextElement) {
    companion object Key : CoroutineContext.Key<TransactionContextElement>
}
