package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.concurrent.Callable;

/**
 * Runs one of three work tasks picked by type. The payload must be a WorkSpecHolder for types 0
 * and 1 and an IdGenerator for any other type, or the cast fails.
 */
public final class JobTaskCallable implements Callable {
    public final byte type;
    public final Object payload;

    public JobTaskCallable(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        byte type = this.type;
        WorkInfo.State enqueued = WorkInfo.State.ENQUEUED;
        boolean started = true;
        int id = 0;
        Object obj = this.payload;
        switch (type) {
            case 0:
                // True when the work must not run now: it is not enqueued, or it still waits for its next run time
                WorkSpec workSpec = ((WorkSpecHolder) obj).workSpec;
                Boolean valueOf;
                if (workSpec.state != enqueued) {
                    String tag = LogTags.INSTANCE.getTAG();
                    Logger.get().getClass();
                    valueOf = Boolean.TRUE;
                } else if (!(workSpec.isPeriodic() || (workSpec.state == enqueued && workSpec.runAttemptCount > 0)) || System.currentTimeMillis() >= workSpec.calculateNextRunTime()) {
                    valueOf = Boolean.FALSE;
                } else {
                    Logger logger = Logger.get();
                    String tag = LogTags.INSTANCE.getTAG();
                    logger.getClass();
                    valueOf = Boolean.TRUE;
                }
                return valueOf;
            case 1:
                // Moves enqueued work to RUNNING; false when it was in another state
                WorkSpecDao workSpecDao = ((WorkSpecHolder) obj).workSpecDao;
                String workSpecId = ((WorkSpecHolder) obj).workSpecId;
                if (workSpecDao.getState(workSpecId) != enqueued) {
                    started = false;
                } else {
                    workSpecDao.setState(WorkInfo.State.RUNNING, workSpecId);
                    ((Number) DBUtil.performBlocking(((WorkSpecHolder) obj).workDatabase, false, true, new SqlTask(workSpecId, (byte) 19))).intValue();
                    workSpecDao.setStopReason(workSpecId, -256);
                }
                return Boolean.valueOf(started);
            default:
                // Hands out the next job scheduler id and stores its successor, wrapping back to 0
                WorkDatabase workDatabase = ((IdGenerator) obj).workDatabase;
                PreferenceDao preferenceDao = workDatabase.preferenceDao();
                Long longValue = preferenceDao.getLongValue("next_job_scheduler_id");
                // A missing preference starts the sequence at 0; the stored long is narrowed to
                // int.
                int intValue = longValue != null ? (int) longValue.longValue() : 0;
                // Wraps at Integer.MAX_VALUE so the next id never overflows; a stored 41 hands out
                // 41 and saves 42.
                int nextId = intValue == Integer.MAX_VALUE ? 0 : intValue + 1;
                preferenceDao.insertPreference(new Preference("next_job_scheduler_id", (long) nextId));
                if (intValue >= 0 && intValue <= Integer.MAX_VALUE) {
                    id = intValue;
                } else {
                    // A negative stored value hands out 0 and stores 1, so the next call gets 1.
                    preferenceDao.insertPreference(new Preference("next_job_scheduler_id", 1L));
                }
                return Integer.valueOf(id);
        }
    }
}
