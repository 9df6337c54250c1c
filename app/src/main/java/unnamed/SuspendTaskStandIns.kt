package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.ConstraintController
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Stand-ins for the library internals that the library bodies in SuspendTask.kt and
// DataTaskCoroutine.kt use under their R8 names: the real members are private, internal or not in
// the library versions here. Each holds only what those bodies call.

/** kotlinx's scopedFlow block: a suspend body over the scope and the downstream collector. */
typealias sr = suspend CoroutineScope.(FlowCollector<Any?>) -> Unit

/** The holder that a flow operator loads its value into. */
typealias te0 = Ref.ObjectRef<Any?>

/** An unidentified supplier whose value loadInto stores. */
fun interface rb0 {
    fun a(): Any?
}

/** WorkManager's NetworkRequestConstraintController: a its ConnectivityManager, and its timeout. */
class h70(@JvmField val a: ConnectivityManager, @JvmField val timeoutMs: Long)

/**
 * WorkManager's shared default-network callback (newer than the WorkManager here): a the callback,
 * b its lock, c the listeners with their requests, d the last capabilities, e whether any arrived,
 * f whether the network was blocked.
 */
object sk0 {
    @JvmField
    val b = Any()

    @JvmField
    val c = LinkedHashMap<(Any) -> Unit, NetworkRequest>()

    @JvmField
    var d: NetworkCapabilities? = null

    @JvmField
    var e = false

    @JvmField
    var f: Boolean? = null

    @JvmField
    val a = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            val listeners = synchronized(b) {
                d = capabilities
                e = true
                c.entries.toList()
            }
            for ((listener, request) in listeners) {
                listener(if (f != true && request.canBeSatisfiedBy(capabilities)) ConstraintsState.ConstraintsMet else ConstraintsState.ConstraintsNotMet(7))
            }
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            synchronized(b) { f = blocked }
        }

        override fun onLost(network: Network) {
            val listeners = synchronized(b) {
                d = null
                c.keys.toList()
            }
            listeners.forEach { it(ConstraintsState.ConstraintsNotMet(7)) }
        }
    }
}

/** The network callback of the requests before API 30: met while a matching network is there. */
class gy(private val onConstraintState: (Any) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        onConstraintState(ConstraintsState.ConstraintsMet)
    }

    override fun onLost(network: Network) {
        onConstraintState(ConstraintsState.ConstraintsNotMet(7))
    }
}

/** The network request's timeout: with no state reported by then, the constraint counts as unmet. */
internal suspend fun awaitNetworkTimeout(controller: h70, scope: ProducerScope<Any>) {
    delay(controller.timeoutMs)
    scope.trySend(ConstraintsState.ConstraintsNotMet(7))
}

/** WorkConstraintsTracker: b its constraint controllers. */
class uc0(@JvmField val b: List<ConstraintController>)

/** Lifecycle's whenStateAtLeast body: runs the block while the lifecycle is at least started. */
internal suspend fun runWithTarget(target: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    target.whenStateAtLeast(Lifecycle.State.STARTED, block)
}

/** Room's TransactionElement (internal): marks a coroutine context as inside a transaction on the dispatcher. */
class TransactionContextElement(@JvmField val transactionDispatcher: CoroutineDispatcher) :
    AbstractCoroutineContextElement(TransactionContextElement) {
    companion object Key : CoroutineContext.Key<TransactionContextElement>
}
