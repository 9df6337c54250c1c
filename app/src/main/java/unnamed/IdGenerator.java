package unnamed;

import androidx.work.impl.WorkDatabase;

// Stands in for androidx.work.impl.utils.IdGenerator, whose workDatabase is private.
public final class IdGenerator {
    public final WorkDatabase workDatabase;

    public IdGenerator(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
