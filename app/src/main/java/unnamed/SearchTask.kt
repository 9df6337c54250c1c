package unnamed

import com.mitetro.notify.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The search screen's launch block, by kind: OBSERVE shows the search state in the results list
 * (argument: the list's adapter) while the view is started, SEARCH runs a query (argument: its
 * text).
 */
class SearchTask(
    private val fragment: SearchFragment,
    private val argument: Any?,
    private val kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        when (kind) {
            OBSERVE -> observeSearchResults(fragment, argument as NotificationAdapter)
            SEARCH -> fragment.viewModel.search(argument as String)
        }
    }

    companion object {
        const val OBSERVE: Byte = 0
        const val SEARCH: Byte = 1
    }
}
