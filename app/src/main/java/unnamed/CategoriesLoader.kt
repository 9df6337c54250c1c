package unnamed

import com.mitetro.notify.ui.categories.CategoriesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The categories screen's collection of its view model's list: each new list goes to the empty
 * text, the list and the adapter (ViewUpdateCollector kind 0). It runs until its scope, the
 * fragment's view lifecycle, ends.
 */
class CategoriesLoader(
    private val fragment: CategoriesFragment,
    private val adapter: CategoryRuleAdapter,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        fragment.viewModel.categories.collect(ViewUpdateCollector(fragment, adapter, 0))
    }
}
