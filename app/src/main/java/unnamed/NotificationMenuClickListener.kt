package unnamed

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.mitetro.notify.R
import com.mitetro.notify.ui.categories.CategoryDetailActivity
import com.mitetro.notify.ui.detail.NotificationDetailActivity

/**
 * The detail screen's toolbar menu: the source app's icon opens the list of that app's stored
 * notifications, titled with the app's name.
 */
class NotificationMenuClickListener(
    private val activity: NotificationDetailActivity,
    private val record: NotificationRecord,
    private val displayName: String,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_app_icon) return false
        activity.startActivity(
            Intent(activity, CategoryDetailActivity::class.java)
                .putExtra("package_name", record.sourcePackage)
                .putExtra("user_category_name", displayName),
        )
        return true
    }
}
