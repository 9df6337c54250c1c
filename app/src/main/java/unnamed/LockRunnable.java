package unnamed;

import com.mitetro.notify.MainActivity;

/**
 * The autolock that MainActivity.onStop posts (or runs at once for a timeout of 0): while the app
 * lock is on, the lock is required again and the overlay covers the content; onStart then prompts.
 */
public final class LockRunnable implements Runnable {
    public final LockController controller;
    public final byte kind;

    public LockRunnable(LockController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (controller.lockManager.isLockEnabled()) {
            controller.enabled = true;
            ((MainActivity) controller.activity).applyLockState(true);
        }
    }
}
