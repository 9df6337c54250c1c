package unnamed

import com.mitetro.core.database.AppDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs once after the database is built: a first query, so the file is opened off the main thread. */
class InitialLoadTask(private val database: AppDatabase, continuation: Continuation<*>?, kind: Int) : SuspendBlock() {

    override suspend fun run(scope: CoroutineScope) {
        database.notificationDao().countTotal()
    }
}
