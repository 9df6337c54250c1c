package unnamed;

import android.content.Intent;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.mitetro.notify.MainActivity;
import com.mitetro.notify.R;
import com.mitetro.notify.ui.lock.PinActivity;

import kotlin.Unit;

/**
 * MainActivity's app lock. enabled means the lock is required (the app starts so, and the lock
 * runnable sets it again after the autolock timeout); locked means a prompt is open. start asks
 * for the system's biometric or device credential when the system lock is on and the device has
 * one, else for the app PIN on PinActivity (which first creates one when none is stored); a
 * confirmed user unlocks, which hides the overlay.
 */
public final class LockController {
    public AppCompatActivity activity;
    public ActivityResultLauncher<Intent> launcher;
    public SystemAuthenticator systemAuthenticator;
    public LockManager lockManager;
    public Handler handler;
    public boolean enabled;
    public boolean locked;
    public Runnable lockRunnable;

    /** Prompts for the lock, or unlocks at once when the user turned the app lock off. */
    public static void start(LockController controller) {
        MainActivity activity = (MainActivity) controller.activity;
        if (!controller.lockManager.isLockEnabled()) {
            unlock(controller);
            return;
        }
        controller.locked = true;
        SystemAuthenticator auth = controller.systemAuthenticator;
        boolean useSystemLock = activity.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).getBoolean("use_system_lock", true);
        if (useSystemLock && (auth.canUseBiometrics() || auth.canUseDeviceCredential())) {
            auth.authenticate(activity, activity.getString(R.string.lock_prompt_title),
                    activity.getString(R.string.lock_prompt_subtitle), activity.getString(R.string.lock_cancel),
                    () -> {
                        unlock(controller);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        // Ended without a confirmed user: the overlay stays, and its button asks again.
                        controller.locked = false;
                        return Unit.INSTANCE;
                    },
                    () -> Unit.INSTANCE);
            return;
        }
        PinMode mode = controller.lockManager.hasPin() ? PinMode.VERIFY : PinMode.CREATE;
        controller.launcher.launch(PinActivity.createIntent(activity, mode, false));
    }

    /** The user is confirmed: the lock is no longer required and the content shows. */
    public static void unlock(LockController controller) {
        controller.enabled = false;
        controller.locked = false;
        ((MainActivity) controller.activity).applyLockState(false);
    }
}
