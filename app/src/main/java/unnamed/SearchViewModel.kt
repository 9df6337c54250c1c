package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    private val state = MutableStateFlow(SearchUiState("", emptyList<NotificationRecord>(), false))
    val searchState = state.asStateFlow()
    private val queryState = MutableStateFlow("")
    val repository = AppSqlDriver(
        NotifyStorage
            .getDatabase(application),
        false
    )

    init {
        viewModelScope
            .launch {
                // Fills results with all apps; searched stays false, so this list is not marked as
                // a search result.
                // A search that finished first keeps its results (update retries after it).
                state.update {
                    if (it.searched) it else it.copy(results = repository.fetchApps())
                }
            }
    }

    /**
     * Suspends until the repository returns; searched becomes true even when results are empty.
     */
    suspend fun search(query: String) {
        val results = repository.search(
            query = query,
            options = SearchOptions()
        )
        state.value = state.value.copy(
            query = query,
            results = results,
            searched = true
        )
    }
}

/** The copy of a SearchUiState with some values replaced (it is a Java class, so Kotlin gets it here). */
private fun SearchUiState.copy(
    query: String = this.query,
    results: List<*> = this.results,
    searched: Boolean = this.searched,
): SearchUiState = SearchUiState(query, results, searched)
