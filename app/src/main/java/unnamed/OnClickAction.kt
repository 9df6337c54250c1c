package unnamed

import android.app.Activity
import android.view.View
import com.mitetro.notify.R
import com.mitetro.notify.ui.categories.CategoriesFragment

/**
 * Kind 1 is the categories screen's new-category button: it asks for a name and creates the
 * category (a duplicate name is refused in the dialog). Kind 2 is a screen's back button: it
 * closes the activity.
 */
class OnClickAction(private val owner: Any, private val kind: Byte) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind.toInt()) {
            1 -> {
                val fragment = owner as CategoriesFragment
                showCategoryNameDialog(fragment, R.string.category_new, "") { name, dialog, binding ->
                    createCategory(fragment, name, dialog, binding)
                }
            }
            else -> (owner as Activity).finish()
        }
    }
}
