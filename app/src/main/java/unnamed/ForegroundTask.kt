package unnamed

import android.content.Context
import androidx.work.ForegroundInfo
import java.util.UUID

// Stands in for the body of WorkForegroundUpdater.setForegroundAsync, which reaches its private foreground processor and work-spec DAO; here it does nothing.
class ForegroundTask(
    @Suppress("unused") private val updater: ForegroundUpdater,
    @Suppress("unused") private val id: UUID,
    @Suppress("unused") private val foregroundInfo: ForegroundInfo,
    @Suppress("unused") private val context: Context,
) : () -> Any? {
    override fun invoke(): Any? = null
}
