package unnamed

import androidx.appcompat.app.AlertDialog
import com.mitetro.notify.R
import com.mitetro.notify.ui.categories.CategoriesFragment
import java.util.Locale

/**
 * Renames a category from the dialog on a coroutine: it loads the row by id, saves the new name,
 * refreshes the fragment's list and closes the dialog.
 */
class RenameCategoryCoroutine(
    private val fragment: CategoriesFragment,
    private val rowId: Long,
    private val name: String,
    private val dialog: AlertDialog,
    private val binding: DialogNewCategoryBinding
) {
    suspend fun run() {
        try {
            val storage = NotifyStorage.DEFAULT.getDatabase(fragment.requireContext()).categoryDao()
            // If the row no longer exists, the method returns silently and the dialog stays open.
            val record = storage.findById(rowId) ?: return
            // Using Locale.ROOT keeps normalizedName independent of the device language.
            storage.update(record.copy(name = name, normalizedName = name.lowercase(Locale.ROOT)))
            fragment.viewModel.loadCategories()
            dialog.dismiss()
        } catch (e: Exception) {
            // Any failure while saving is shown as a duplicate category name.
            binding.nameLayout.setError(fragment.getString(R.string.category_duplicate))
        }
    }
}
