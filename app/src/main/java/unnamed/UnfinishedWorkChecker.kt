/*
 * Logs why checking for unfinished work failed, waits attempt × 30 s (capped at
 * WorkConfig.MAX_DELAY_MS), then returns true.
 */
package unnamed

import androidx.work.Logger
import kotlinx.coroutines.delay

object UnfinishedWorkChecker {
	suspend fun check(lastError: Throwable, attempt: Long): Boolean {
		Logger.get().error(WorkConfig.TAG, "Cannot check for unfinished work", lastError)
		val delayTime = minOf(attempt * 30_000L, WorkConfig.MAX_DELAY_MS)
		delay(delayTime)
		return true
	}
}
