package unnamed;

import androidx.work.impl.WorkDatabase;

// Stands in for androidx.work.impl.Processor, whose mWorkDatabase is private.
public final class Processor {
    public final WorkDatabase workDatabase;

    public Processor(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
