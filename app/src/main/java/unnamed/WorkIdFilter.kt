package unnamed

import androidx.work.impl.model.WorkGenerationalId

/** Asked whether it takes a piece of work. */
interface WorkIdFilter {
    fun accepts(info: WorkGenerationalId): Boolean
}
