package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Binds values to ?1..?n: null, numbers, booleans (as 0 or 1) and text. */
internal fun SQLiteStatement.bindValues(values: List<Any?>) {
    values.forEachIndexed { index, value ->
        when (value) {
            null -> bindNull(index + 1)
            is Boolean -> bindLong(index + 1, if (value) 1L else 0L)
            is Number -> bindLong(index + 1, value.toLong())
            else -> bindText(index + 1, value.toString())
        }
    }
}

/** Runs one write statement on the connection and gives the number of rows it changed. */
internal fun SQLiteConnection.write(sql: String, values: List<Any?>): Int {
    prepare(sql).use { statement ->
        statement.bindValues(values)
        statement.step()
    }
    return getTotalChangedRows(this)
}

/** Runs one write statement in a transaction and gives the number of rows it changed. */
internal suspend fun RoomDatabase.write(sql: String, vararg values: Any?): Int =
    performSuspending(this, false, true) { connection -> connection.write(sql, values.toList()) }

/** Runs one INSERT in a transaction and gives the new row's id. */
internal suspend fun RoomDatabase.insertRow(sql: String, vararg values: Any?): Long =
    performSuspending(this, false, true) { connection ->
        connection.write(sql, values.toList())
        getLastInsertedRowId(connection)
    }

/** Runs one of the DAO bodies (a Function1 over the connection) and casts its result. */
@Suppress("UNCHECKED_CAST")
internal suspend fun <R> RoomDatabase.perform(block: Any, readOnly: Boolean = true): R =
    performSuspending(this, readOnly, !readOnly, block as (SQLiteConnection) -> Any?) as R
