/*
 * Holds the suspending bodies of data tasks: creating a category, folding debounced channel
 * results into a flow, importing and exporting notifications, restoring a backup, and running a
 * Room block inside a transaction context built from the caller's dispatcher. DataTaskCoroutine
 * carries up to four untyped arguments plus a kind byte, and its run casts them back and calls the
 * matching function. Outcomes reach the user through the view model, the open dialog, or a short
 * toast.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.mitetro.notify.R
import com.mitetro.notify.ui.categories.CategoriesFragment
import com.mitetro.notify.ui.settings.SettingsFragment
import java.util.Locale
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun createCategory(
    fragment: CategoriesFragment,
    name: String,
    dialog: AlertDialog,
    binding: DialogNewCategoryBinding
) {
    try {
        val categoryDao = NotifyStorage.getDatabase(fragment.requireContext()).categoryDao()
        // The lowercased copy uses Locale.ROOT so it comes out the same whatever the device
        // language is.
        categoryDao.insert(
            UserCategory(0L, name, name.lowercase(Locale.ROOT), System.currentTimeMillis())
        )
        // Categories reload and the dialog closes only after the insert succeeds; on a constraint
        // failure the dialog stays open with the error shown on the name field.
        fragment.viewModel.loadCategories()
        dialog.dismiss()
    } catch (e: SQLiteConstraintException) {
        // The unique name refused the insert: a duplicate category name
        binding.nameLayout.setError(fragment.getString(R.string.category_duplicate))
    }
}

internal suspend fun onDebounceResult(
    result: ChannelResult<Any?>,
    lastValue: Ref.ObjectRef<Any?>,
    downstream: FlowCollector<Any?>
) {
    // Each successful receive overwrites the pending value, so only the latest one survives until
    // the channel closes; a failure that carries a cause rethrows it.
    result
        .onSuccess { lastValue.element = it }
        .onFailure { cause ->
            cause?.let { throw it }
            // Closed normally: emit the pending value, if any
            val pending = lastValue.element
            if (pending != null) {
                // FlowSymbols.NULL marks a value that really was null, so it is turned back into
                // null here, while a plain null means nothing is pending.
                downstream.emit(if (pending === FlowSymbols.NULL) null else pending)
            }
            lastValue.element = FlowSymbols.DONE
        }
}

internal suspend fun importNotifications(
    records: ArrayList<NotificationRecord>,
    viewModel: InboxViewModel
) {
    // Each record gets its own transaction, so an exception ends the loop with earlier records
    // already stored and onImportFinished never reached.
    for (record in records) {
        val repository = viewModel.repository
        // Reset the id so that the database assigns a new one
        val copy = record.copy(id = 0L)
        val db = repository.database
        db.withTransaction { repository.insertRecord(copy) }
    }
    viewModel.onImportFinished()
}

internal suspend fun runTransaction(
    scope: CoroutineScope,
    database: RoomDatabase,
    continuation: CancellableContinuation<Any?>,
    transactionBlock: suspend CoroutineScope.() -> Any?
) {
    // The cast throws if the scope has no interceptor or it is not a CoroutineDispatcher; the same
    // dispatcher runs the block, and the transaction id element is keyed on the identity hash of
    // the new context.
    val dispatcher = scope.coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
    val context = dispatcher + TransactionContextElement(dispatcher)
    val transactionContext = context + database.suspendingTransactionId.asContextElement(System.identityHashCode(context))
    // Whatever transactionBlock returns resumes the waiting continuation.
    continuation.resume(withContext(transactionContext, transactionBlock))
}

internal suspend fun exportBackup(context: Context, uri: Uri, format: ExportFormat) {
    val message =
        try {
            // The !! throws when the resolver gives no stream; that, like any other export error,
            // is caught below and becomes the failure toast, while the exporter pulls records page
            // by page through limit and offset.
            context.contentResolver.openOutputStream(uri)!!.use { stream ->
                NotificationExporter.streamNotifications({ limit, offset -> NotifyStorage.getDatabase(context).notificationDao().getRecords(limit, offset) }, format, stream)
            }
            R.string.export_success
        } catch (e: Exception) {
            R.string.export_failure
        }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

internal suspend fun restoreBackup(
    context: Context,
    fragment: SettingsFragment,
    uri: Uri,
    password: CharArray
) {
    // Import runs on the IO dispatcher; a negative count means failure, and any count from zero up
    // goes into the success message.
    val restored: Int =
        withContext(Dispatchers.IO) { BackupExporter.import(context, uri, password) }
    val message =
        if (restored >= 0) {
            fragment.requireContext().resources.getString(R.string.backup_restore_success, restored)
        } else {
            fragment.getString(R.string.backup_failure)
        }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * The launch block that Java starts for this file's functions, by kind (their order in the file):
 * 2 importNotifications(records, viewModel), 4 exportBackup(context, uri, format),
 * 5 restoreBackup(context, fragment, uri, password).
 */
class DataTaskCoroutine private constructor(
    private val kind: Byte,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
) : SuspendBlock() {

    /**
     * The constructors fill a through d in order and leave the rest null, with kind always last.
     */
    constructor(a: Any?, b: Any?, continuation: Continuation<*>?, kind: Byte) : this(kind, a, b, null, null)

    constructor(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>?, kind: Byte) : this(kind, a, b, c, null)

    constructor(a: Any?, b: Any?, c: Any?, d: Any?, continuation: Continuation<*>?, kind: Byte) : this(kind, a, b, c, d)

    @Suppress("UNCHECKED_CAST")
    override suspend fun run(scope: CoroutineScope) {
        // Any other kind value does nothing.
        when (kind.toInt()) {
            2 -> importNotifications(a as ArrayList<NotificationRecord>, b as InboxViewModel)
            4 -> exportBackup(a as Context, b as Uri, c as ExportFormat)
            5 -> restoreBackup(a as Context, b as SettingsFragment, c as Uri, d as CharArray)
        }
    }
}
