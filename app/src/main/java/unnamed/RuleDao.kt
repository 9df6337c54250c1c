package unnamed

import androidx.room.RoomDatabase

/** The DAO of rules. */
class RuleDao(@JvmField val database: RoomDatabase) {

    /** The enabled rules, highest priority first: what capture applies to each record. */
    suspend fun getEnabled(): List<Rule> = database.perform(WorkSpecQueryTask(5))

    /** Every rule, highest priority first. */
    suspend fun getAll(): List<Rule> = database.perform(WorkSpecQueryTask(4))

    suspend fun findById(id: Long): Rule? = database.perform(RecordQuery(id, 5))

    suspend fun delete(id: Long) {
        database.perform<Any?>(RecordQuery(id, 6), readOnly = false)
    }
}
