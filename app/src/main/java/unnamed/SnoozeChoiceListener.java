/*
 * Turns a choice in the snooze dialog into a reminder time: the checked button maps to a delay,
 * the dialog closes, and the reminder is either scheduled through a lifecycle-scoped coroutine or,
 * when notifications are not yet permitted, parked on the activity while the permission is
 * requested.
 */
package unnamed;

import android.os.Build;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.mitetro.notify.ui.detail.NotificationDetailActivity;

public final class SnoozeChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final AlertDialog dialog;
    public final NotificationDetailActivity activity;
    public final DialogLaterBinding choices;

    public SnoozeChoiceListener(DialogLaterBinding choices, AlertDialog alertDialog, NotificationDetailActivity notificationDetailActivity) {
        this.choices = choices;
        this.dialog = alertDialog;
        this.activity = notificationDetailActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        long j;
        DialogLaterBinding choices = this.choices;
        // Delays: fifteen minutes is 900000 ms, one hour 3600000 ms, and any other id, the third
        // choice included, gives 24 hours, 86400000 ms.
        if (i == choices.fifteenMinutes.getId()) {
            j = 900000;
        } else if (i == choices.oneHour.getId()) {
            j = 3600000;
        } else {
            j = 86400000;
        }
        this.dialog.dismiss();
        // Example: now 1000000 with fifteen minutes gives a due time of 1900000.
        long jCurrentTimeMillis = System.currentTimeMillis() + j;
        int i3 = Build.VERSION.SDK_INT;
        NotificationDetailActivity notificationDetailActivity = this.activity;
        // On API 33 and above without POST_NOTIFICATIONS granted (0 means granted), the due time
        // is kept in pendingReminderAt and permission is requested instead of scheduling.
        if (i3 >= 33 && notificationDetailActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            notificationDetailActivity.pendingReminderAt = jCurrentTimeMillis;
            notificationDetailActivity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            return;
        }
        // Below API 33, or with the permission granted, the reminder is scheduled at once in the
        // activity's lifecycle scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(notificationDetailActivity), null, null, new ReminderCoroutine(notificationDetailActivity, jCurrentTimeMillis, null), 3);
    }
}
