package unnamed;

import androidx.work.impl.WorkDatabase;

// Stands in for androidx.work.impl.Processor, whose mWorkDatabase is private.
public final class WorkQueryRunner {
    public final WorkDatabase workDatabase;

    public WorkQueryRunner(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
