/*
 * Applies a menu choice to one notification record: item id n picks categories[n - 1], and the DAO
 * update stores that category id with the current time.
 */
package unnamed

import android.view.MenuItem
import com.mitetro.notify.ui.detail.NotificationDetailActivity

class MoveToCategoryTask(
    private val item: MenuItem,
    private val categories: List<UserCategory>,
    private val activity: NotificationDetailActivity,
    private val notificationId: Long
) {
    suspend fun run() {
        // An item id of -1 clears the category
        val categoryId = if (item.itemId == -1) null else categories.getOrNull(item.itemId - 1)?.id
        // Ids with no matching category, such as 5 with three entries, write nothing.
        if (categoryId != null || item.itemId == -1) {
            val app = activity.getRecordModel()
            val now = System.currentTimeMillis()
            app.database.notificationDao().updateCategory(categoryId, now, notificationId)
        }
    }
}
