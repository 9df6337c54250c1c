package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.ui.detail.NotificationDetailActivity
import kotlinx.coroutines.launch

/** The detail screen's category popup: a picked entry moves the record to that category, or out of any. */
class CategoryMenuClickListener(
    private val activity: NotificationDetailActivity,
    private val categories: List<UserCategory>,
    private val notificationId: Long,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.lifecycleScope.launch { MoveToCategoryTask(item, categories, activity, notificationId).run() }
        return true
    }
}
