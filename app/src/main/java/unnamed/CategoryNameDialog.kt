package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.mitetro.notify.R
import com.mitetro.notify.ui.categories.CategoriesFragment
import kotlinx.coroutines.launch

/**
 * Shows the category name dialog (dialog_new_category) of create and rename, with [name] filled
 * in. Save runs [save] with the trimmed name in the fragment's view scope, and does nothing while
 * the name is empty; the dialog stays open until [save] dismisses it, so a refused name can show
 * its error there.
 */
internal fun showCategoryNameDialog(
    fragment: CategoriesFragment,
    title: Int,
    name: String,
    save: suspend (String, AlertDialog, DialogNewCategoryBinding) -> Unit,
) {
    val binding = DialogNewCategoryBinding.inflate(fragment.layoutInflater)
    binding.nameInput.setText(name)
    val dialog = AlertDialog.Builder(fragment.requireActivity())
        .setTitle(title)
        .setView(binding.root)
        .setPositiveButton(R.string.category_save, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create()
    dialog.show()
    // Set after show, in place of the dialog's own listener, which would close it.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        val newName = binding.nameInput.text.toString().trim()
        if (newName.isNotEmpty()) {
            binding.nameLayout.error = null
            fragment.viewLifecycleOwner.lifecycleScope.launch { save(newName, dialog, binding) }
        }
    }
}
