package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

// Stands in for androidx.work.impl.WorkerWrapper, whose work spec, its id, the database and its WorkSpecDao are private.
public final class WorkSpecHolder {
    public final WorkSpec workSpec;
    public final String workSpecId;
    public final WorkDatabase workDatabase;
    public final WorkSpecDao workSpecDao;

    public WorkSpecHolder(WorkSpec workSpec, WorkDatabase workDatabase) {
        this.workSpec = workSpec;
        this.workSpecId = workSpec.id;
        this.workDatabase = workDatabase;
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
