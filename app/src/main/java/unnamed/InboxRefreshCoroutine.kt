package unnamed

import com.google.android.material.chip.Chip
import com.mitetro.notify.ui.inbox.InboxFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The inbox view's launch block: while the view is started, each inbox state is shown through
 * ViewUpdateCollector kind 2, and the chip of its filter is checked (a new view starts on "All").
 * Kind 1 is the only kind.
 */
class InboxRefreshCoroutine(
    private val fragment: InboxFragment,
    private val adapter: NotificationAdapter,
    private val kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        launchWhileStarted(fragment.viewLifecycleOwner) {
            val collector = ViewUpdateCollector(fragment, adapter, 2)
            fragment.getViewModel().state.collect { state ->
                chipOf(state.filter).isChecked = true
                collector.emit(state)
            }
        }
    }

    private fun chipOf(filter: InboxFilter): Chip {
        val binding = fragment.binding
        return when (filter) {
            InboxFilter.ALL -> binding.chipAll
            InboxFilter.IMPORTANT -> binding.chipImportant
            InboxFilter.LATER -> binding.chipLater
            InboxFilter.ARCHIVE -> binding.chipArchive
        }
    }
}
