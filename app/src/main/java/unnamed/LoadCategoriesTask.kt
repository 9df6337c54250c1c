package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The categories view model's load: every user category with the number of records in it (0 when
 * it has none), published to mutableCategories. The continuation and kind arguments are those of the
 * launch form; this is the one body.
 */
class LoadCategoriesTask(
    private val viewModel: CategoriesViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        val categories = viewModel.categoryDao.getAll()
        val counts = viewModel.repository.database.notificationDao().getCategoryCounts()
            .associate { it.categoryId to it.count }
        viewModel.mutableCategories.value = categories.map { CategoryItem(it.id, it.name, counts[it.id] ?: 0) }
    }
}
