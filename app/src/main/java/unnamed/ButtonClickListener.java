package unnamed;

import android.app.Activity;
import android.view.View;

import com.mitetro.notify.MainActivity;

/**
 * A screen's own button: kind 0 is NotificationDetailActivity's toolbar back (the screen closes),
 * kind 5 MainActivity's unlock button (the lock asks again).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public ButtonClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 5:
                LockController.start(((MainActivity) activity).getLockController());
                return;
        }
    }
}
