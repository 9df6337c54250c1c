package unnamed;

import com.mitetro.notify.ui.detail.NotificationDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The detail screen's deferred values and its unlock callback. Kind 0, the system prompt's success:
 * unlocks the screen and loads the record again, unmasked. Kind 1 makes the record repository, kind 2
 * the system-auth helper, kind 3 the app PIN store.
 */
public final class LazyInitializer implements Function0 {
    public final NotificationDetailActivity activity;
    public final int kind;

    public LazyInitializer(NotificationDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        NotificationDetailActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.isUnlocked = true;
                activity.loadRecord();
                return Unit.INSTANCE;
            case 1:
                return NotifyStorage.Companion.createRepository(activity);
            case 2:
                return new SystemAuthenticator(activity);
            default:
                return new LockManager(activity);
        }
    }
}
