/*
 * Runs one of two database-backed actions from a coroutine, chosen by kind. The categories path
 * applies a record update and then a query for a category id, reloads the fragment's categories
 * and dismisses the dialog. The detail path loads the screen's notification and stores a SCHEDULED
 * reminder for it. It then enqueues a one-time ReminderWorker carrying the new reminder's row id,
 * updates the notification record and finishes the activity.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.mitetro.notify.reminder.ReminderWorker
import com.mitetro.notify.ui.categories.CategoriesFragment
import com.mitetro.notify.ui.detail.NotificationDetailActivity
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The kind picks the path: 0 runs the categories path with fragment, idOrTime and dialog, and any other
 * value runs the detail path with activity and idOrTime. The arguments that path uses must be non-null,
 * or `!!` throws NullPointerException.
 */
public class ReminderCoroutine(
    private val kind: Byte,
    private val idOrTime: Long,
    private val fragment: CategoriesFragment?,
    private val dialog: AlertDialog?,
    private val activity: NotificationDetailActivity?
) : SuspendBlock() {

    /** The detail path: a reminder for the screen's record at triggerTimeMillis. */
    constructor(activity: NotificationDetailActivity, triggerTimeMillis: Long, continuation: Continuation<*>?) :
        this(1, triggerTimeMillis, null, null, activity)

    /**
     * The scope is not used, so running through SuspendBlock behaves exactly like calling invoke
     * directly.
     */
    override suspend fun run(scope: CoroutineScope) = invoke()

    public suspend operator fun invoke() {
        when (kind.toInt()) {
            0 -> runCategories(fragment!!, idOrTime, dialog!!)
            else -> runDetail(activity!!, idOrTime)
        }
    }

    private suspend fun runCategories(
        fragment: CategoriesFragment,
        categoryId: Long,
        dialog: AlertDialog
    ) {
        val repository = NotifyStorage.createRepository(fragment.requireContext())
        val nowMillis = System.currentTimeMillis()
        // Both database steps are awaited in sequence, so loadCategories and dismiss run only
        // after the update and the query have both returned.
        AndroidCompat.performSuspending<Unit>(
            repository.database.notificationDao().database,
            false,
            true,
            RecordUpdate(nowMillis, categoryId, 2)
        )
        val categoryDao = NotifyStorage.getDatabase(fragment.requireContext()).categoryDao()
        AndroidCompat.performSuspending<Unit>(categoryDao.database, false, true, RecordQuery(categoryId, 8))
        fragment.viewModel.loadCategories()
        dialog.dismiss()
    }

    private suspend fun runDetail(activity: NotificationDetailActivity, triggerTimeMillis: Long) {
        val database = activity.getRecordModel().database.notificationDao().database
        val notification = AndroidCompat.performSuspending(
            database,
            true,
            false,
            RecordQuery(activity.recordId, 3)
        ) as NotificationRecord?
        if (notification == null) {
            // A missing record ends the path silently: no reminder is stored, no work is enqueued
            // and the activity stays open.
            return
        }

        val notificationId = notification.id
        val nowMillis = System.currentTimeMillis()
        // The reminder takes the notification's id and privacy mode, the requested trigger time
        // and the current time.
        val reminder = Reminder(
            0L,
            notificationId,
            triggerTimeMillis,
            nowMillis,
            "SCHEDULED",
            notification.privacyMode,
            null
        )
        val reminderDao = NotifyStorage.getDatabase(activity).reminderDao()
        // The row id the insert returns is sent to the worker as
        // "reminder_id".
        val insertedId = reminderDao.insert(reminder)

        // The worker fires after the time left until the trigger, never with a negative delay.
        val delayMillis = triggerTimeMillis - System.currentTimeMillis()
        // Example: a trigger 60 000 ms ahead gives a 60 000 ms delay, while a trigger already 5
        // 000 ms past gives -5 000, clamped to 0 so the worker can run at once.
        val safeDelayMillis = if (delayMillis < 0L) 0L else delayMillis
        val builder = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
        builder.setInitialDelay(safeDelayMillis, TimeUnit.MILLISECONDS)
        // The overflow check follows setInitialDelay but comes before enqueue, so an overflowing
        // delay leaves nothing enqueued and the notification record unchanged.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= safeDelayMillis) {
            Check.throwIllegalArgument("The given initial delay is too large and will cause an overflow!")
            return
        }

        val dataBuilder = LinkedHashMap<String, Any>()
        dataBuilder["reminder_id"] = insertedId
        val data = Data.Builder().putAll(dataBuilder).build()
        builder.setInputData(data)
        val request = builder.build()
        WorkManager.getInstance(activity).enqueue(request)
        val repository = activity.getRecordModel()
        // The record update runs only after the work request is enqueued, and the activity is
        // closed last.
        AndroidCompat.performSuspending<Unit>(
            repository.database.notificationDao().database,
            false,
            true,
            RecordUpdate(System.currentTimeMillis(), notification.id, 0)
        )
        activity.finish()
    }
}
