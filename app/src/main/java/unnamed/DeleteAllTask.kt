package unnamed

import android.content.Context
import android.widget.Toast
import com.mitetro.notify.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Settings' delete all, launched once the PIN is confirmed: deletes every stored notification
 * and says so. Only the application context is kept, so the work outlives no screen.
 */
class DeleteAllTask(
    private val context: Context,
    continuation: Continuation<*>?,
    kind: Byte,
) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        NotifyStorage.getDatabase(context).notificationDao().deleteAll()
        Toast.makeText(context, R.string.delete_all_done, Toast.LENGTH_SHORT).show()
    }
}
