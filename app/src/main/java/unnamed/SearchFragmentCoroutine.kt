/*
 * Feeds the search view model's searchState into the adapter through a ViewUpdateCollector, with
 * collection started by launchWhileStarted on the fragment's view lifecycle owner.
 */
package unnamed

import com.mitetro.notify.ui.search.SearchFragment

internal suspend fun collectSearchResults(fragment: SearchFragment, adapter: NotificationAdapter): Nothing {
    fragment.viewModel.searchState.collect(ViewUpdateCollector(fragment, adapter, 4))
}

internal suspend fun observeSearchResults(fragment: SearchFragment, adapter: NotificationAdapter) {
    launchWhileStarted(fragment.viewLifecycleOwner) { collectSearchResults(fragment, adapter) }
}
