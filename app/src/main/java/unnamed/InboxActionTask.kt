package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.mitetro.notify.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A launch block for the inbox's selection menu and documents, by kind: READ marks the selected
 * records read, ARCHIVE archives them, MOVE sets their category (argument: the category id, or
 * null to clear it), DELETE deletes them, EXPORT writes them as JSON to the document (argument:
 * its Uri), IMPORT adds the records of a JSON document (argument: its Uri).
 */
class InboxActionTask(
    private val viewModel: InboxViewModel,
    private val context: Context,
    private val argument: Any?,
    private val kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        val selection = viewModel.state.value.selectedIds
        val dao = viewModel.repository.database.notificationDao()
        when (kind) {
            READ -> viewModel.updateSelection(selection) { ids ->
                val now = System.currentTimeMillis()
                for (id in ids) dao.markAsRead(id, now)
            }
            ARCHIVE -> viewModel.updateSelection(selection) { ids ->
                val now = System.currentTimeMillis()
                for (id in ids) {
                    val record = dao.getById(id) ?: continue
                    dao.update(record.copy(isArchived = true, updatedAtMs = now))
                }
            }
            MOVE -> viewModel.updateSelection(selection) { ids ->
                viewModel.updateCategoryForRecords(ids, argument as Long?)
            }
            DELETE -> viewModel.deleteSelectedRecords(selection) {}
            EXPORT -> exportToUri(context, argument as Uri, viewModel.selectedRecords())
            IMPORT -> {
                val records = try {
                    withContext(Dispatchers.IO) {
                        context.contentResolver.openInputStream(argument as Uri)!!.use { NotificationJsonReader.readJson(it) }
                    }
                } catch (e: Exception) {
                    // An unreadable document or one that is not an export imports nothing.
                    Toast.makeText(context, R.string.inbox_import_failed, Toast.LENGTH_SHORT).show()
                    return
                }
                importNotifications(records, viewModel)
                Toast.makeText(context, context.getString(R.string.inbox_import_done, records.size), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val READ: Byte = 0
        const val ARCHIVE: Byte = 1
        const val MOVE: Byte = 2
        const val DELETE: Byte = 3
        const val EXPORT: Byte = 4
        const val IMPORT: Byte = 5
    }
}
