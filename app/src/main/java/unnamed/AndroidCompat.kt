package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * View lookup for the hand-written view bindings (what androidx.viewbinding's ViewBindings does),
 * and Room's DBUtil.performSuspending for the DAO callers, whose block is a Function1 over the
 * connection.
 */
object AndroidCompat {

    /** The first view with the id inside root's children, or null. */
    @JvmStatic
    fun findChildViewById(root: View?, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            root.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }

    /** The same lookup as findChildViewById. */
    @JvmStatic
    fun findViewById(root: View?, id: Int): View? = findChildViewById(root, id)

    suspend fun <R> performSuspending(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): R =
        androidx.room.util.performSuspending(database, readOnly, inTransaction, connectionBlock<R>(block))

    @Suppress("UNCHECKED_CAST")
    private fun <R> connectionBlock(block: Function1<*, *>) = block as (SQLiteConnection) -> R
}
