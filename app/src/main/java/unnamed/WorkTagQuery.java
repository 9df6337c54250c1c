/*
 * Runs an SqlTask built from tag through DBUtil.performBlocking on the owner's WorkDatabase,
 * appends the returned list to ids, then returns the work spec the DAO finds for the same string.
 * The ids list is changed in place, so the caller sees the added entries.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkTagQuery implements Callable {
    public final ArrayList ids;
    public final Processor owner;
    public final String tag;

    public WorkTagQuery(Processor owner, ArrayList ids, String tag) {
        this.owner = owner;
        this.ids = ids;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = this.owner.workDatabase;
        String str = this.tag;
        List list = (List) DBUtil.performBlocking(workDatabase, true, false, new SqlTask(str, (byte) 22));
        this.ids.addAll(list);
        return workDatabase.workSpecDao().getWorkSpec(str);
    }
}
