package unnamed

import com.mitetro.notify.reminder.ReminderWorker
import com.mitetro.notify.ui.categories.CategoriesFragment
import com.mitetro.notify.ui.detail.NotificationDetailActivity

/**
 * The tag picks the path: 0 runs the categories path with $argB, $argA and $argC, and any other
 * value runs the detail path with $argD and $argA. The arguments that path uses must be non-null,
 * or `!!` throws NullPointerException.
 */
public class ReminderCoroutine(
    private val `$tag`: Byte,
    private val `$argA`: Long,
    private val `$argB`: CategoriesFragment?,
    private val `$argC`: z2?,
    private val `$argD`: NotificationDetailActivity?
) {
    public suspend operator fun invoke() {
        when (`$tag`.toInt()) {
            0 -> runCategories(`$argB`!!, `$argA`, `$argC`!!)
            else -> runDetail(`$argD`!!, `$argA`)
        }
    }

    private suspend fun runCategories(
        fragment: CategoriesFragment,
        categoryId: Long,
        dialog: z2
    ) {
        val repository = NotifyStorage.createRepository(fragment.requireContext())
        val nowMillis = System.currentTimeMillis()
        AndroidCompat.execute(
            repository.database.notificationDao().db,
            false,
            true,
            MarkReadFunction(nowMillis, categoryId, 2)
        )
        val categoryDao = NotifyStorage.getDatabase(fragment.requireContext()).userCategoryDao()
        AndroidCompat.execute(categoryDao.db, false, true, RecordQuery(categoryId, 8))
        (fragment.viewModel.value as CategoriesViewModel).launchCollection()
        // The dialog is dismissed only after both database calls and the reload have run.
        dialog.dismiss()
    }

    private suspend fun runDetail(activity: NotificationDetailActivity, triggerTimeMillis: Long) {
        val record = activity.getRecordModel().database.notificationDao().db
        val notification = AndroidCompat.execute(
            record,
            true,
            false,
            RecordQuery(activity.recordId, 3)
        ) as NotificationRecord?
        if (notification == null) {
            // When no record matches activity.recordId, nothing is inserted, scheduled or updated,
            // and the activity stays open.
            return
        }

        val notificationId = notification.id
        val nowMillis = System.currentTimeMillis()
        val reminder = Reminder(
            0L,
            notificationId,
            triggerTimeMillis,
            nowMillis,
            "SCHEDULED",
            notification.title,
            null
        )
        val reminderDao = NotifyStorage.getDatabase(activity).reminderDao()
        // The value returned by the insert is cast to Number and sent to the worker as
        // "reminder_id".
        val insertedId = (AndroidCompat.execute(
            reminderDao.db,
            false,
            true,
            InsertPreferenceRunnable(reminderDao, reminder, 7)
        ) as Number).toLong()

        // The worker fires after the time left until the trigger, never with a negative delay.
        val delayMillis = triggerTimeMillis - System.currentTimeMillis()
        // For example, a trigger 2000 ms in the past gives a delay of 0.
        val safeDelayMillis = if (delayMillis < 0L) 0L else delayMillis
        val builder = DelayedWorkBuilder(ReminderWorker::class.java, 0)
        val workSpec = builder.spec
        workSpec.initialDelay = safeDelayMillis
        // This rejects a delay that would overflow Long.MAX_VALUE when added to the current time.
        // In that case the request is never built or enqueued.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.spec.initialDelay) {
            Check.throwIllegalArgument("The given initial delay is too large and will cause an overflow!")
            return
        }

        val dataBuilder = LinkedHashMap<String, Any>()
        dataBuilder["reminder_id"] = insertedId
        val data = dk(dataBuilder)
        BlobDataConverter.serialize(data)
        // The input must be set before build() so that the request carries reminder_id.
        builder.spec.input = data
        val request = builder.build() as DelayedWorkRequest
        WorkScheduler.getInstance(activity).enqueue(request)
        val updatedRecord = activity.getRecordModel()
        AndroidCompat.execute(
            updatedRecord.database.notificationDao().db,
            false,
            true,
            MarkReadFunction(System.currentTimeMillis(), notification.id, 0)
        )
        // The activity closes only after the work is enqueued and the record is updated.
        activity.finish()
    }
}
