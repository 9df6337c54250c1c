/*
 * A single FlowCollector whose kind selects how each emitted value is handled, with owner and
 * delegate cast to the types that branch needs, so a wrong pairing fails with ClassCastException
 * on the first emit. Kinds 0, 2 and 4 push category, inbox and search state into a fragment's
 * views and adapter, then redraw the whole adapter. Kind 1 runs a suspend action before forwarding
 * the value, and kind 3 filters invalidated table names before forwarding. Any other kind hands a
 * constraints state to a WorkManager listener.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitetro.notify.R
import com.mitetro.notify.ui.categories.CategoriesFragment
import com.mitetro.notify.ui.inbox.InboxFragment
import com.mitetro.notify.ui.search.SearchFragment
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.FlowCollector

public class ViewUpdateCollector(
    private val owner: Any,
    private val delegate: Any,
    private val kind: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val items = value as List<*>
                val fragment = owner as CategoriesFragment
                val binding = fragment.binding
                (binding.emptyText as TextView).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                val binding2 = fragment.binding
                (binding2.list as RecyclerView).visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                val adapter = delegate as CategoryRuleAdapter
                adapter.items = items
                // notifyDataSetChanged redraws every row because the new list is swapped in
                // without a diff.
                adapter.notifyDataSetChanged()
            }
            1 -> {
                (delegate as suspend (Any?) -> Unit).invoke(value)
                (owner as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                val state = value as InboxState
                val fragment = owner as InboxFragment
                val binding = fragment.binding
                binding.swipeRefresh.isRefreshing = state.isRefreshing
                // The access banner and the grant button both follow hasAccess, so they are shown
                // or hidden together.
                fragment.binding.accessBanner.visibility = if (state.hasAccess) View.GONE else View.VISIBLE
                // The list is hidden while refreshing even when items exist: hasItems true with
                // isRefreshing true gives GONE, while emptyState depends on hasItems alone.
                fragment.binding.notificationsList.visibility =
                    if (!state.hasItems || state.isRefreshing) View.GONE else View.VISIBLE
                fragment.binding.emptyState.visibility = if (state.hasItems) View.GONE else View.VISIBLE
                fragment.binding.grantAccessButton.visibility = if (state.hasAccess) View.GONE else View.VISIBLE
                val selectedIds = state.selectedIds
                fragment.binding.selectionActionBar.visibility = if (selectedIds.isEmpty()) View.GONE else View.VISIBLE
                fragment.binding.selectionCount.text =
                    fragment.requireContext().resources.getString(R.string.selected_count, selectedIds.size)
                val adapter = delegate as NotificationAdapter
                adapter.items = state.items
                adapter.selectedIds = selectedIds
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val invalidatedTables = value as Set<*>
                val tableNames = delegate as Array<String>
                // The LinkedHashSet keeps each matched name once, in tableNames order and with the
                // spelling from tableNames; matching ignores case, e.g. names [Notification,
                // category] against {notification, NOTIFICATION} yield {Notification}.
                val matches = LinkedHashSet<String>()
                // A name is added once for each string in the set that it matches, so the same
                // name can appear more than once.
                for (tableName in tableNames) {
                    for (stateObject in invalidatedTables) {
                        val stateString = stateObject as String
                        if (tableName.equals(stateString, true)) {
                            matches.add(tableName)
                        }
                    }
                }

                // Only non-empty matches are passed downstream.
                val state: Set<String> = matches
                if (state.isNotEmpty()) {
                    (owner as FlowCollector<Any?>).emit(state)
                }
            }
            4 -> {
                val state = value as SearchUiState
                val fragment = owner as SearchFragment
                // The empty text appears only for a query with no results, so an empty query shows
                // neither the text nor the list.
                val hasEmpty = state.hasQuery && state.results.isEmpty()
                (fragment.binding.emptyText as TextView).visibility = if (hasEmpty) View.VISIBLE else View.GONE
                (fragment.binding.resultList as RecyclerView).visibility =
                    if (state.results.isNotEmpty()) View.VISIBLE else View.GONE
                val adapter = delegate as NotificationAdapter
                val items = ArrayList<NotificationItem>(state.results.size)
                for (notification in state.results) {
                    items.add(NotificationItem(notification as NotificationRecord))
                }
                adapter.items = items
                // Search results carry no selection, so any earlier selection is cleared.
                adapter.selectedIds = emptySet()
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Every kind other than 0 through 4 lands here, passing the stored WorkSpec along
                // with each new constraints state.
                val workSpec = delegate as WorkSpec
                val state = value as ConstraintsState
                (owner as OnConstraintsStateChangedListener).onConstraintsStateChanged(workSpec, state)
            }
        }
    }
}
