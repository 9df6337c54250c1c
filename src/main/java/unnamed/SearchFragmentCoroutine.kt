package unnamed

import com.mitetro.notify.ui.search.SearchFragment

/**
 * The collect call never returns normally, and only cancellation ends it.
 */
internal suspend fun collectSearchResults(fragment: SearchFragment, adapter: ResultsAdapter): Nothing {
    fragment.viewModel.results.collect { results -> adapter.submitList(results) }
}

internal suspend fun observeSearchResults(fragment: SearchFragment, adapter: ResultsAdapter) {
    // Collection is tied to the view's lifecycle owner.
    launchWhileStarted(fragment.viewLifecycleOwner) { collectSearchResults(fragment, adapter) }
}
