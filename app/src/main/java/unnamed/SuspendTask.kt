/*
 * Holds suspend helpers that screens, view models and constraint tracking run as coroutine bodies,
 * plus SuspendTask, which picks one of three of them by a kind byte and runs it in the given
 * scope. Database writes go through Room in one of two ways: as one transaction around
 * applySelection, or as raw DELETE and UPDATE statements with one placeholder per id, after which
 * inbox state is cleared and reloaded. Exports and backups run on the IO dispatcher and report
 * through a toast. The network and constraint helpers turn connectivity callbacks and controller
 * flows into constraint states for a channel or a listener. They register callbacks when they
 * start and release them when the channel closes.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import com.mitetro.core.database.AppDatabase
import com.mitetro.notify.R
import com.mitetro.notify.ui.lock.PinActivity
import com.mitetro.notify.ui.settings.AppPickerActivity
import com.mitetro.notify.ui.settings.SettingsFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import androidx.lifecycle.Lifecycle
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi

/** Applies the picked apps inside one database transaction. */
internal suspend fun AppPickerActivity.saveSelection(selection: AppPickerSelection, listener: AppPickerListener) {
    // Every write applySelection makes through this database commits together, or rolls back
    // together if it throws.
    val database: AppDatabase = NotifyStorage.getDatabase(applicationContext)
    database.withTransaction {
        applySelection(database, selection, listener)
    }
}

/** Emits everything the channel flow produces in this scope. */
@OptIn(InternalCoroutinesApi::class)
internal suspend fun <T> CoroutineScope.emitAllFrom(collector: FlowCollector<T>, flow: ChannelFlow<T>) {
    // produceImpl starts the channel flow's producer as a child of this scope, and emitAll
    // forwards each element to the collector until that channel closes.
    collector.emitAll(flow.produceImpl(this))
}

/**
 * Runs the operator with this scope as its receiver, so any coroutines it launches belong to the
 * caller's scope.
 */
internal suspend fun CoroutineScope.collectWith(operator: suspend CoroutineScope.(FlowCollector<Any?>) -> Unit, collector: FlowCollector<Any?>) {
    operator(this, collector)
}

/** Writes the export on the IO dispatcher and reports the outcome. */
internal suspend fun exportToUri(context: Context, uri: Uri, records: List<*>) {
    // The toast is shown only after withContext resumes in the caller's context; a false result,
    // including one from a caught exception in writeExport, shows the failure message.
    val exported = withContext(Dispatchers.IO) { writeExport(context, uri, records) }
    Toast.makeText(
        context,
        if (exported) R.string.export_success else R.string.export_failure,
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * The callback runs before the selection is cleared, so it receives the chosen ids; afterwards the
 * first page is loaded again.
 */
internal suspend fun InboxViewModel.updateSelection(
    newSelection: Set<Long>,
    callback: suspend (Set<Long>) -> Unit
) {
    callback(newSelection)
    state.value = state.value.copy(selectedIds = emptySet())
    loadInitialPage()
}

internal suspend fun InboxViewModel.deleteSelectedRecords(
    ids: Set<Long>,
    onSuccess: () -> Unit
) {
    // An empty set skips the SQL, which would otherwise read IN (), yet the selection is still
    // cleared, both reloads run and onSuccess is still called.
    if (ids.isNotEmpty()) {
        val dao = repository.database.notificationDao()
        val idList = ids.toList()
        val builder = StringBuilder()
        builder.append("DELETE FROM notification_records WHERE id IN (")
        // One placeholder per id, e.g. ids {4, 9} give DELETE FROM notification_records WHERE id
        // IN (?,?).
        appendPlaceholders(builder, idList.size)
        val sql = builder.append(")").toString()
        // The flags ask Room for a writable connection inside a transaction; the statement is
        // prepared there and closed in finally, even if binding or stepping throws.
        performSuspending(dao.database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                // SQLite parameters are 1-based, so the ids fill positions 1 through idList.size
                // in the set's iteration order.
                var index = 1
                for (id in idList) {
                    statement.bindLong(index, id)
                    index++
                }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
    // This runs whether or not anything was deleted, and onSuccess is called only after both
    // reloads return.
    state.value = state.value.copy(selectedIds = emptySet())
    loadCategories()
    loadInitialPage()
    onSuccess()
}

internal suspend fun InboxViewModel.updateCategoryForRecords(selectedIds: Set<Long>, categoryId: Long?) {
    // An empty set writes nothing; unlike deleteSelectedRecords, this function never clears the
    // selection or reloads anything.
    if (selectedIds.isNotEmpty()) {
        val dao = repository.database.notificationDao()
        val idList = selectedIds.toList()
        // One timestamp is taken before the write, so every matched row gets the same
        // updated_at_ms.
        val now = System.currentTimeMillis()
        val builder = StringBuilder()
        builder.append("UPDATE notification_records SET user_category_id = ?, updated_at_ms = ? WHERE id IN (")
        appendPlaceholders(builder, idList.size)
        val sql = builder.append(")").toString()
        performSuspending(dao.database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                // A null categoryId binds SQL NULL, which clears user_category_id on the matched
                // rows.
                if (categoryId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, categoryId)
                }
                statement.bindLong(2, now)
                // Ids start after the two SET parameters, e.g. three ids occupy positions 3, 4 and
                // 5.
                var index = 3
                for (id in idList) {
                    statement.bindLong(index, id)
                    index++
                }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}

/** Runs the block and hands its result, failure or cancellation to the future's completer. */
internal suspend fun <T> CoroutineScope.completeFrom(
    block: suspend CoroutineScope.() -> T,
    completer: CallbackToFutureAdapter.Completer<T>
) {
    // The CancellationException catch must precede Throwable; coroutine cancellation uses this
    // same type, so a cancelled block cancels the future instead of failing it.
    try {
        completer.set(block(this))
    } catch (e: CancellationException) {
        completer.setCancelled()
    } catch (e: Throwable) {
        completer.setException(e)
    }
}

/**
 * Sends the network constraint state while the channel is open. Without a network
 * requirement the channel is closed right away.
 */
internal suspend fun ProducerScope<Any>.trackNetworkConstraint(constraints: Constraints, controller: NetworkRequestConstraintController) {
    // An explicit NetworkRequest in the constraints wins; one is built from the required network
    // type only when it is absent.
    var request: NetworkRequest? = constraints.requiredNetworkRequest
    if (request == null) {
        val networkType = constraints.requiredNetworkType
        request = if (networkType == NetworkType.NOT_REQUIRED) {
            null
        } else {
            // Base request: an internet connection the system has validated, with VPN and
            // restricted networks allowed because their NOT_ capabilities are removed.
            var builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            // The temporarily-not-metered capability exists only from API 30; below that, this
            // network type falls through to the ordinal switch.
            if (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED) {
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build()
            } else {
                // Ordinals 2, 3 and 4 add not-metered, not-roaming or the cellular transport; any
                // other type keeps only the base capabilities.
                when (networkType.ordinal) {
                    2 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    3 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                    4 -> builder = builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                }
                builder.build()
            }
        }
    }
    // With no requirement, closing the channel ends the flow without emitting a state, and no
    // callback is registered.
    if (request == null) {
        close()
        return
    }
    // awaitNetworkTimeout runs in this producer's scope; every delivered state cancels that job
    // before sending, so the job stops once any state arrives.
    val timeoutJob = launch { awaitNetworkTimeout(controller, this@trackNetworkConstraint) }
    val onConstraintState: (Any) -> Unit = { state ->
        timeoutJob.cancel()
        trySend(state)
    }
    // release is set on the same path as the registration and is run by awaitClose, so callbacks
    // stay registered until the channel closes or the producer is cancelled.
    val release: () -> Unit
    if (Build.VERSION.SDK_INT >= 30) {
        val callback = SharedNetworkCallback.networkCallback
        val connectivityManager: ConnectivityManager = controller.connManager
        // On API 30+, one default-network callback serves every listener in
        // SharedNetworkCallback.requests. The lock keeps the map and the registration in step.
        synchronized(SharedNetworkCallback.requestsLock) {
            val requests = SharedNetworkCallback.requests
            // Only the first listener registers the shared callback; later ones just add their
            // request to the map.
            val wasEmpty = requests.isEmpty()
            requests[onConstraintState] = request
            if (wasEmpty) {
                Logger.get()
                connectivityManager.registerDefaultNetworkCallback(callback)
            } else if (SharedNetworkCallback.capabilitiesReceived && SharedNetworkCallback.networkBlocked != null) {
                Logger.get()
                val capabilities = SharedNetworkCallback.lastCapabilities
                // A replay needs both a received capabilities update and a known blocked flag. For
                // example, blocked false plus capabilities that satisfy the request gives
                // ConstraintsMet; anything else gives ConstraintsNotMet with the connectivity stop
                // reason.
                val blocked = SharedNetworkCallback.networkBlocked!!
                // Replay the last known state to a callback that joins a running registration.
                onConstraintState(
                    if (!blocked && request.canBeSatisfiedBy(capabilities)) ConstraintsMet else ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY)
                )
            }
        }
        release = {
            synchronized(SharedNetworkCallback.requestsLock) {
                // Removing the last listener unregisters the shared callback, so the next caller
                // registers it again.
                SharedNetworkCallback.requests.remove(onConstraintState)
                if (SharedNetworkCallback.requests.isEmpty()) {
                    connectivityManager.unregisterNetworkCallback(callback)
                }
            }
        }
    } else {
        val connectivityManager: ConnectivityManager = controller.connManager
        // Below API 30, each listener gets its own callback, registered with the request itself.
        val callback = IndividualNetworkCallback(onConstraintState)
        var registered = false
        try {
            Logger.get()
            connectivityManager.registerNetworkCallback(request, callback)
            // registered stays false when registration throws, so release does not unregister a
            // callback the system never accepted.
            registered = true
        } catch (e: RuntimeException) {
            // Only a full callback table is tolerated; it counts as unmet connectivity.
            if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                throw e
            }
            Logger.get()
            onConstraintState(ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
        }
        release = {
            if (registered) {
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }
    }
    // Suspends until the channel is closed or the collector cancels, then releases the callback.
    awaitClose { release() }
}

internal suspend fun loadInto(holder: Ref.ObjectRef<Any?>, source: () -> Any?) {
    // Stores whatever source returns, null included, in the shared holder.
    holder.element = source()
}

internal suspend fun CoroutineScope.runOnMain(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) {
    // The outer scope is captured before withContext, because inside the block this would be
    // withContext's own scope; runWhenStarted receives the outer one.
    val scope = this
    withContext(Dispatchers.Main.immediate) { runWhenStarted(lifecycle, scope, block) }
}

/** Completes the deferred with the block's result or with the failure it threw. */
internal suspend fun <T> CoroutineScope.completeDeferred(
    deferred: CompletableDeferred<T>,
    block: suspend CoroutineScope.() -> T
) {
    // runCatching catches every Throwable, the block's cancellation included, so the deferred
    // completes either with the value or exceptionally with what was thrown.
    deferred.completeWith(runCatching { block(this) })
}

/** Writes the backup on the IO dispatcher and reports the outcome. */
internal suspend fun backupToUri(context: Context, uri: Uri, password: CharArray) {
    // Same pattern as exportToUri: BackupExporter.export runs on IO, and its Boolean picks the
    // toast.
    val saved = withContext(Dispatchers.IO) { BackupExporter.export(context, uri, password) }
    Toast.makeText(
        context,
        if (saved) R.string.backup_success else R.string.backup_failure,
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * Exports right away unless sensitive records exist; then the user has to pass the
 * biometric or device credential prompt, or else the PIN screen.
 */
internal suspend fun SettingsFragment.exportWithAuthentication(context: Context, format: ExportFormat) {
    // The check uses a freshly created repository; when no sensitive records exist, no
    // authentication is requested.
    val hasSensitive = NotifyStorage.createRepository(context).hasSensitiveRecords()
    if (!hasSensitive) {
        chooseExportFile(format)
    } else if (!getSystemAuthenticator().canUseBiometrics() && !getSystemAuthenticator().canUseDeviceCredential()) {
        if (getLockManager().hasPin()) {
            // The format is stored before launching, because the PIN result arrives later through
            // exportPinLauncher.
            pendingExportFormat = format
            exportPinLauncher.launch(PinActivity.createIntent(context, PinMode.VERIFY, false))
        } else {
            Toast.makeText(context, R.string.export_sensitive_auth_required, Toast.LENGTH_LONG).show()
        }
    } else {
        // On success the file picker opens; the empty failure callback leaves the export undone.
        getSystemAuthenticator().showPrompt(
            requireActivity(),
            getString(R.string.reveal_sensitive_title),
            getString(R.string.reveal_sensitive_subtitle),
            getString(R.string.lock_cancel),
            { chooseExportFile(format) },
            {}
        )
    }
}

/** Reports the combined state of every controller that applies to the work spec. */
internal suspend fun listenForConstraints(tracker: WorkConstraintsTracker, workSpec: WorkSpec, listener: OnConstraintsStateChangedListener) {
    // Only controllers whose hasConstraint accepts the spec are tracked.
    val controllers = ArrayList<ConstraintController>()
    for (controller in tracker.controllers) {
        if (controller.hasConstraint(workSpec)) {
            controllers.add(controller)
        }
    }
    val flows = ArrayList<Flow<ConstraintsState>>(controllers.size)
    for (controller in controllers) {
        flows.add(controller.track(workSpec.constraints))
    }
    val flowArray = flows.toList().toTypedArray()
    // The first state that is not ConstraintsMet wins; if every flow reports ConstraintsMet, the
    // combined state is ConstraintsMet. With no applicable controllers, combine emits nothing and
    // the listener is never called.
    val combined = combine(*flowArray) { states -> states.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet }
        .distinctUntilChanged()
    // collect suspends until the calling coroutine is cancelled; with distinctUntilChanged,
    // combined states Met, Met, NotMet produce two listener calls.
    combined.collect { state -> listener.onConstraintsStateChanged(workSpec, state) }
}

/** Writes the records as a JSON array to the document; false when it cannot be opened or written. */
internal fun writeExport(context: Context, uri: Uri, records: List<*>): Boolean =
    try {
        // openOutputStream may return null; that case, and any Exception thrown while opening or
        // writing, yields false.
        val stream = context.contentResolver.openOutputStream(uri)
        if (stream == null) {
            false
        } else {
            // use closes the stream whether writeJson returns or throws.
            @Suppress("UNCHECKED_CAST")
            stream.use { NotificationExporter.writeJson(records as List<NotificationRecord>, it) }
            true
        }
    } catch (e: Exception) {
        false
    }

/**
 * The launch block that Java starts for this file's functions, by kind (their order in the file):
 * 2 collectWith(operator, collector), 12 backupToUri(context, uri, password),
 * 13 exportWithAuthentication(fragment, context, format).
 */
class SuspendTask private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is accepted and ignored; this form leaves third null, so it fits
     * only kind 2.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Byte) : this(kind, first, second, null)

    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation<*>?, kind: Byte) : this(kind, first, second, third)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // A kind other than 2, 12 or 13 matches no branch, and invoke returns without doing
        // anything; each cast throws ClassCastException if a stored value lacks the type its
        // branch expects.
        when (kind.toInt()) {
            2 -> scope.collectWith(first as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit, second as FlowCollector<Any?>)
            12 -> backupToUri(first as Context, second as Uri, third as CharArray)
            13 -> (first as SettingsFragment).exportWithAuthentication(second as Context, third as ExportFormat)
        }
    }
}
