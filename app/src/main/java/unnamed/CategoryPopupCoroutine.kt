/*
 * Builds and shows a category popup anchored to a view: run reads all categories, adds a clear
 * entry with id -1, then one entry per category, attaches a CategoryMenuClickListener and shows
 * the menu.
 */
package unnamed

import android.view.View
import android.widget.PopupMenu
import com.mitetro.notify.R
import com.mitetro.notify.ui.detail.NotificationDetailActivity

public class CategoryPopupCoroutine(
    private val activity: NotificationDetailActivity,
    private val anchor: View,
    private val notificationId: Long
) {
    public suspend fun run() {
        val categories = NotifyStorage.getDatabase(activity).categoryDao().getAll()
        val popupMenu = PopupMenu(activity, anchor)
        popupMenu.menu.add(0, -1, 0, activity.getString(R.string.category_clear))

        // Item ids start at 1 so that -1 stays reserved for clearing the category.
        for ((index, category) in categories.withIndex()) {
            popupMenu.menu.add(0, index + 1, index + 1, category.name)
        }

        // The listener receives the same list the item ids were built from, so item id 3
        // corresponds to categories[2].
        popupMenu.setOnMenuItemClickListener(CategoryMenuClickListener(activity, categories, notificationId))
        popupMenu.show()
    }
}
