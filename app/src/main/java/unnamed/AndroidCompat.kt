package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking as roomPerformBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * View lookup for the hand-written view bindings (what androidx.viewbinding's ViewBindings does),
 * and Room's DBUtil under the names the DAO callers use; a block is a Function1 over the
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

    @JvmStatic
    fun findViewById(root: View?, id: Int): View? = findChildViewById(root, id)

    @JvmStatic
    fun <R> performBlocking(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): R =
        roomPerformBlocking(database, readOnly, inTransaction, connectionBlock<R>(block))

    @JvmStatic
    fun <R> callInTransaction(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): R =
        performBlocking(database, readOnly, inTransaction, block)

    suspend fun <R> execute(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): R =
        performSuspending(database, readOnly, inTransaction, connectionBlock<R>(block))

    suspend fun <R> performQuery(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): R =
        execute(database, readOnly, inTransaction, block)

    @Suppress("UNCHECKED_CAST")
    private fun <R> connectionBlock(block: Function1<*, *>) = block as (SQLiteConnection) -> R
}
