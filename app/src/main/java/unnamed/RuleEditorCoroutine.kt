/*
 * Suspending helpers that read and write notification and rule data, hold a mutex around a block,
 * track table observers, and bring a worker into the foreground. The two loaders query the
 * database through AndroidCompat.performSuspending and push the results straight into an adapter
 * or an editor activity. saveRule writes through the same call and then closes the editor.
 * observeTables pairs each observer registration with a matching removal in a finally block, so
 * the shared counters in tracker.states stay balanced. runWorkerForeground turns a callback-based
 * future into a suspension, and returns at once when the future has already finished.
 */
package unnamed

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.awaitWithin
import androidx.work.impl.model.WorkSpec
import com.mitetro.notify.ui.categories.CategoryDetailActivity
import com.mitetro.notify.ui.rules.RuleEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.ExecutionException
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Fills the adapter with records for a category, or else for a package. A category id wins when
 * both are given, and with neither the list is cleared.
 */
internal suspend fun loadCategoryRecords(
    activity: CategoryDetailActivity,
    categoryId: Long?,
    packageName: String?,
    adapter: NotificationAdapter
) {
        val db = NotifyStorage.getDatabase(activity)

        val records: List<NotificationRecord> =
            if (categoryId != null) {
                AndroidCompat.performSuspending(
                    db.notificationDao().database,
                    true,
                    false,
                    RecordQuery(categoryId, 0)
                )
            } else if (packageName != null) {
                AndroidCompat.performSuspending(
                    db.notificationDao().database,
                    true,
                    false,
                    SqlTask(packageName, 4)
                )
            } else {
                emptyList()
            }

        // The selection is reset on every reload, and the full data-set notify redraws all rows.
        adapter.items =
            records.mapTo(ArrayList()) { NotificationItem(it) }

        adapter.selectedIds = emptySet()
        adapter.notifyDataSetChanged()
}

/**
 * Holds the lock until action and every child coroutine it launched inside coroutineScope have
 * finished. The finally releases the lock even when action throws or is cancelled.
 */
internal suspend fun Mutex.runExclusive(
    action: suspend CoroutineScope.() -> Unit
) {
    lock()

    try {
        coroutineScope {
            action()
        }
    } finally {
        unlock()
    }
}

internal suspend fun loadRuleEditor(activity: RuleEditorActivity) {
    val ruleDao = NotifyStorage.getDatabase(activity).ruleDao()
    val categories = NotifyStorage.getDatabase(activity).categoryDao().getAll()
    activity.categories = categories

    // A missing extra yields -1, and only ids above zero load a rule, so 0 and negative ids open
    // an empty editor.
    val id = activity.intent.getLongExtra("rule_id", -1L)

    activity.currentRule =
        if (id > 0) {
            AndroidCompat.performSuspending(
                ruleDao.database,
                true,
                false,
                RecordQuery(id, 5)
            )
        } else {
            null
        }

    // The category is cleared before the early return, so a new rule starts with no category.
    activity.setCategoryId(null)

    val rule = activity.currentRule ?: return

    // Unparseable JSON falls back to an empty object, so the fields below read as empty text,
    // false or 0 instead of throwing.
    val condition =
        runCatching {
            JSONObject(rule.conditionJson)
        }.getOrDefault(JSONObject())

    val action =
        runCatching {
            JSONObject(rule.actionJson)
        }.getOrDefault(JSONObject())

    activity.binding.nameField.setText(rule.name)
    activity.binding.packageField.setText(condition.optString("package"))
    activity.binding.containsField.setText(condition.optString("contains"))
    activity.binding.importantBox.isChecked = action.optBoolean("important")
    activity.binding.archiveBox.isChecked = action.optBoolean("archive")
    activity.binding.laterBox.isChecked = action.optBoolean("later")

    // optLong gives 0 for a missing key, and any value not above zero maps to no category. For
    // example, -3 and an absent key both clear it.
    val categoryId = action.optLong("userCategoryId")
    activity.setCategoryId(
        if (categoryId > 0L) categoryId else null
    )
}

internal suspend fun saveRule(
    activity: RuleEditorActivity,
    name: String,
    conditionJson: String,
    actionJson: String
) {
    val now = System.currentTimeMillis()

    // Editing copies the current rule and changes only the name, the JSON and the update time.
    // Otherwise a fresh Rule gets id 0 and now for both timestamps.
    val rule =
        activity.currentRule?.copy(
            name = name,
            conditionJson = conditionJson,
            actionJson = actionJson,
            updatedAt = now
        ) ?: Rule(
            0L,
            name,
            true,
            0,
            conditionJson,
            actionJson,
            now,
            now
        )

    val ruleDao = NotifyStorage.getDatabase(activity).ruleDao()

    // RuleWrite mode 0 is used for a new rule and mode 1 for an existing one.
    if (activity.currentRule == null) {
        AndroidCompat.performSuspending<Any?>(
            ruleDao.database,
            false,
            true,
            RuleWrite(ruleDao, rule, 0)
        )
    } else {
        AndroidCompat.performSuspending<Any?>(
            ruleDao.database,
            false,
            true,
            RuleWrite(ruleDao, rule, 1)
        )
    }

    // This runs only after the write has completed, because the call above suspends until then.
    activity.finish()
}

internal suspend fun FlowCollector<Set<String>>.observeTables(
    tracker: TriggerBasedInvalidationTracker,
    tableIds: IntArray,
    tableNames: Array<String>
) {
    val states = tracker.states

    // Registers the observer for each table; a sync is needed when a table gains its first observer
    val shouldSync =
        states.lock.withLock {
            var launched = false

            for (tableId in tableIds) {
                // Post-increment compares the old count, so only a table going from zero to one
                // observer marks a sync needed and forces a trigger sync.
                if (states.tableObserversCount[tableId]++ == 0L) {
                    states.needsSync = true
                    launched = true
                }
            }

            launched || states.needsSync || states.isLocked
        }

    // Triggers are synced on the database query context before collection begins.
    if (shouldSync) {
        withContext(tracker.database.getQueryContext()) {
            tracker.syncTriggers()
        }
    }

    try {
        tracker.changes.collect(
            TableChangeCollector(ObjectRef(), this, tableNames, tableIds)
        )
    } finally {
        // Unregisters the observer again once collection ends
        val shouldSyncOnRemove = states.lock.withLock {
            var removed = false

            for (tableId in tableIds) {
                // Post-decrement compares the old count, so only the last observer leaving a table
                // (1 to 0) marks a sync needed.
                if (states.tableObserversCount[tableId]-- == 1L) {
                    states.needsSync = true
                    removed = true
                }
            }

            removed || states.needsSync || states.isLocked
        }
        // A table that lost its last observer drops its triggers, even when collection was cancelled
        if (shouldSyncOnRemove) {
            withContext(NonCancellable + tracker.database.getQueryContext()) {
                tracker.syncTriggers()
            }
        }
    }
}

/**
 * Waits for the worker's ForegroundInfo and fails with IllegalStateException if it is null. It
 * then runs a ForegroundTask through the updater's serial executor and returns the future's
 * result.
 */
internal suspend fun runWorkerForeground(
    workSpec: WorkSpec,
    worker: ListenableWorker,
    updater: ForegroundUpdater,
    context: Context
): Any? {
    val foregroundInfo =
        worker.foregroundInfoAsync.awaitWithin(worker)
            ?: throw IllegalStateException(
                "Worker was marked important (" +
                        workSpec.workerClassName +
                        ") but did not provide ForegroundInfo"
            )

    Logger.get()

    val id = worker.id
    val executor = updater.taskExecutor.serialTaskExecutor

    val operation =
        ForegroundTask(
            updater,
            id,
            foregroundInfo,
            context
        )

    val future = CallbackToFutureAdapter.getFuture(ExecutorResolver(executor, operation, 1))

    // Fast path: an already completed future is read without suspending. An ExecutionException is
    // unwrapped so the caller sees the original cause.
    if (future.isDone) {
        try {
            return BaseFuture.getUninterruptibly(future)
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
    }

    // Otherwise the coroutine resumes from a listener run directly on the completing thread, and
    // cancelling the coroutine cancels the future.
    return suspendCancellableCoroutine<Any?> { continuation ->
        future.addListener(FutureListener(future, continuation, 13, false), DirectExecutor.INSTANCE)
        continuation.invokeOnCancellation(CancelFuture(future))
    }
}
