package unnamed

import com.mitetro.notify.ui.categories.CategoryDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Loads the records of one category, or else of one app, into the detail screen's list. */
class CategoryDetailLoader(
    private val activity: CategoryDetailActivity,
    private val categoryId: Long?,
    private val packageName: String?,
    private val adapter: NotificationAdapter,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        loadCategoryRecords(activity, categoryId, packageName, adapter)
    }
}
