package unnamed

import androidx.work.impl.model.WorkGenerationalId

/** Told when a piece of work has run, and whether it needs to run again. */
interface RetentionFactory {
    fun onResult(info: WorkGenerationalId, flag: Boolean)
}
