package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The inbox: the records of the chosen filter, newest first, the selection and the notification
 * access flag. The selection actions (SuspendTask.kt, DataTaskCoroutine.kt) work through
 * state, repository, loadInitialPage and loadCategories.
 */
class InboxViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val state = MutableStateFlow(InboxState(hasAccess = AppUtils.hasNotificationAccess(application)))

    val repository: NotificationRepository = NotifyStorage.createRepository(application)

    /** The user categories, for moving the selection to one. */
    val categories = MutableStateFlow<List<UserCategory>>(emptyList())

    init {
        refresh()
    }

    /** Shows the records of filter; the selection is dropped with the old list. */
    fun setFilter(filter: InboxFilter) {
        if (state.value.filter == filter) return
        state.update { it.copy(filter = filter, selectedIds = emptySet()) }
        refresh()
    }

    /** Reloads the categories and the list; the refresh indicator shows meanwhile. */
    fun refresh() {
        state.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            try {
                loadCategories()
                loadInitialPage()
            } finally {
                state.update { it.copy(isRefreshing = false) }
            }
        }
    }

    /** Loads the first page of the current filter's records; selected ids no longer listed drop out. */
    suspend fun loadInitialPage() {
        val filter = state.value.filter
        val dao = repository.database.notificationDao()
        val records = when (filter) {
            InboxFilter.ALL -> dao.getRecords(PAGE_SIZE, 0)
            InboxFilter.IMPORTANT -> dao.getImportant()
            InboxFilter.LATER -> dao.getLater()
            InboxFilter.ARCHIVE -> dao.getArchived()
        }
        val items = ArrayList(records.map { NotificationItem(it) })
        val ids = records.mapTo(HashSet()) { it.id }
        state.update {
            // A filter chosen while this page loaded has its own load coming.
            if (it.filter != filter) {
                it
            } else {
                it.copy(items = items, hasItems = items.isNotEmpty(), selectedIds = it.selectedIds.filterTo(LinkedHashSet()) { id -> id in ids })
            }
        }
    }

    suspend fun loadCategories() {
        categories.value = repository.database.categoryDao().getAll()
    }

    /** Adds the record to the selection, or takes it out. */
    fun toggleSelection(id: Long) {
        state.update { it.copy(selectedIds = if (id in it.selectedIds) it.selectedIds - id else it.selectedIds + id) }
    }

    fun clearSelection() {
        state.update { it.copy(selectedIds = emptySet()) }
    }

    /** The selected records, in list order. */
    fun selectedRecords(): List<NotificationRecord> {
        val current = state.value
        return current.items.filter { it.record.id in current.selectedIds }.map { it.record }
    }

    /** An import stored new records: show them. */
    fun onImportFinished() {
        refresh()
    }

    private companion object {
        /** The records the "All" list loads. */
        const val PAGE_SIZE = 200
    }
}
