package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.R
import com.mitetro.notify.ui.categories.CategoriesFragment
import kotlinx.coroutines.launch

/**
 * The buttons of a category's options dialog. Kind 1 renames the category: the options close and
 * the name dialog opens with its name (a duplicate name is refused there). Kind 2 deletes it: its
 * records lose the category, the list reloads and the options close.
 */
class DialogActionListener(
    private val dialog: AlertDialog,
    private val fragment: CategoriesFragment,
    private val item: CategoryItem,
    private val kind: Byte,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind.toInt()) {
            1 -> {
                dialog.dismiss()
                showCategoryNameDialog(fragment, R.string.category_rename, item.name) { name, nameDialog, binding ->
                    RenameCategoryCoroutine(fragment, item.id, name, nameDialog, binding).run()
                }
            }
            else -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                ReminderCoroutine(0, item.id, fragment, dialog, null)()
            }
        }
    }
}
