package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.mitetro.notify.ui.detail.NotificationDetailActivity;

/**
 * The detail screen's activity results. Kind 0, the POST_NOTIFICATIONS answer: once granted, the
 * reminder whose due time waits in pendingReminderAt is scheduled; either way the pending time is cleared.
 * Kind 1, the PIN screen's answer: RESULT_OK unlocks the screen and loads the record again, unmasked.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final NotificationDetailActivity activity;
    public final int kind;

    public ActivityResultHandler(NotificationDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        NotificationDetailActivity activity = this.activity;
        if (this.kind == 0) {
            Long dueAt = activity.pendingReminderAt;
            activity.pendingReminderAt = null;
            if (Boolean.TRUE.equals(result) && dueAt != null) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                        new ReminderCoroutine(activity, dueAt.longValue(), null), 3);
            }
            return;
        }
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            activity.isUnlocked = true;
            activity.loadRecord();
        }
    }
}
