package unnamed

import com.mitetro.notify.ui.detail.NotificationDetailActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The detail screen's actions on its record, launched on the screen's lifecycle scope. Kind 0 flips
 * important and kind 1 archived, then the screen shows the record again; kind 2 deletes the record
 * and closes the screen. Each refreshes the widget's counts.
 */
class RecordActionBlock(
    private val activity: NotificationDetailActivity,
    private val record: NotificationRecord,
    private val kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        val dao = activity.getRecordModel().database.notificationDao()
        val now = System.currentTimeMillis()
        when (kind.toInt()) {
            0 -> AndroidCompat.performSuspending<Unit>(dao.database, false, true, RecordUpdate(now, record.id, 1))
            1 -> AndroidCompat.performSuspending<Unit>(dao.database, false, true, RecordUpdate(now, record.id, 3))
            else -> dao.deleteById(record.id)
        }
        activity.updateWidget()
        if (kind.toInt() == 2) activity.finish() else activity.loadRecord()
    }
}
