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
 * and 1 and a WorkManagerHolder for any other type, or the cast fails.
 */
public final class JobTaskCallable implements Callable {
    public final byte type;
    public final Object payload;

    public JobTaskCallable(Object obj, byte b) {
        this.type = b;
        this.payload = obj;
    }

    @Override
    public final Object call() {
        byte b = this.type;
        WorkInfo.State enqueued = WorkInfo.State.ENQUEUED;
        boolean z = true;
        int i = 0;
        Object obj = this.payload;
        switch (b) {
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
                WorkSpecDao workProcessor = ((WorkSpecHolder) obj).workProcessor;
                String str = ((WorkSpecHolder) obj).workSpecId;
                if (workProcessor.getState(str) != enqueued) {
                    z = false;
                } else {
                    workProcessor.setState(WorkInfo.State.RUNNING, str);
                    ((Number) DBUtil.performBlocking(((WorkSpecHolder) obj).workDatabase, false, true, new SqlTask(str, (byte) 19))).intValue();
                    workProcessor.setStopReason(str, -256);
                }
                return Boolean.valueOf(z);
            default:
                // Hands out the next job scheduler id and stores its successor, wrapping back to 0
                WorkDatabase workDatabase = ((WorkManagerHolder) obj).workDatabase;
                PreferenceDao preferenceDao = workDatabase.preferenceDao();
                Long longValue = preferenceDao.getLongValue("next_job_scheduler_id");
                // A missing preference starts the sequence at 0; the stored long is narrowed to
                // int.
                int intValue = longValue != null ? (int) longValue.longValue() : 0;
                // Wraps at Integer.MAX_VALUE so the next id never overflows; a stored 41 hands out
                // 41 and saves 42.
                int i2 = intValue == Integer.MAX_VALUE ? 0 : intValue + 1;
                PreferenceDao preferenceDao2 = workDatabase.preferenceDao();
                preferenceDao2.insertPreference(new Preference("next_job_scheduler_id", (long) i2));
                if (intValue >= 0 && intValue <= Integer.MAX_VALUE) {
                    i = intValue;
                } else {
                    // A negative stored value hands out 0 and stores 1, so the next call gets 1.
                    PreferenceDao preferenceDao3 = workDatabase.preferenceDao();
                    preferenceDao3.insertPreference(new Preference("next_job_scheduler_id", 1L));
                }
                return Integer.valueOf(i);
        }
    }
}
