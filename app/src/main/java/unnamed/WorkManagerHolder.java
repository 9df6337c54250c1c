package unnamed;

import androidx.work.impl.WorkDatabase;

// Stands in for androidx.work.impl.utils.IdGenerator, whose workDatabase is private.
public final class WorkManagerHolder {
    public final WorkDatabase workDatabase;

    public WorkManagerHolder(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
