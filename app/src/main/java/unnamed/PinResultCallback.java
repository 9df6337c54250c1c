package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mitetro.notify.MainActivity;

/**
 * The PIN screen's answer to MainActivity's lock: RESULT_OK (the PIN was entered, or a new one
 * created) unlocks; anything else ends the prompt and leaves the overlay, whose button asks again.
 */
public final class PinResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public final byte kind;

    public PinResultCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        LockController controller = activity.getLockController();
        if (result.getResultCode() == Activity.RESULT_OK) {
            LockController.unlock(controller);
        } else {
            controller.locked = false;
        }
    }
}
