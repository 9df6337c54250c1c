/*
 * Handles checked-state changes for three kinds of switches, chosen by the kind byte: the app lock
 * switch and the system lock switch on a settings screen, and per-rule switches in a category rule
 * list. The two settings kinds write booleans to shared preferences and refresh the fragment's
 * rows. When no PIN exists, they start PIN creation through a launcher that the fragment holds.
 * Any other kind value treats the context field as a Rule and the target as a CategoryRuleAdapter,
 * and forwards real toggles to the adapter's callback.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.biometric.BiometricManager;

import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.ui.settings.SettingsFragment;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 is the lock switch, 1 is the system lock switch, and
     * every other value is a rule switch.
     */
    public final byte kind;
    /**
     * A Context for kinds 0 and 1 and a Rule otherwise, so the cast in each branch only works when
     * kind and this field agree.
     */
    public final Object context;
    public final Object target;

    public CheckChangeListener(Object context, Object target, byte kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object target = this.target;
        Object contextOrRule = this.context;
        switch (this.kind) {
            case 0: {
                Context context = (Context) contextOrRule;
                SettingsFragment fragment = (SettingsFragment) target;
                if (!isChecked) {
                    // Turning the lock off needs no check, and the rows are refreshed so the
                    // screen follows the stored value.
                    context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("lock_enabled", false).apply();
                    fragment.updateLockRows();
                } else {
                    BiometricManager biometricManager = BiometricManager.from(context);
                    // This branch checks for a PIN with a new LockManager, while the system lock
                    // branch uses the fragment's own LockManager.
                    LockManager lockManager = new LockManager(context);
                    // Without an available authenticator or a PIN, a PIN has to be created first.
                    if (biometricManager.canAuthenticate(32783) == 0 || biometricManager.canAuthenticate(32768) == 0 || lockManager.hasPin()) {
                        context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("lock_enabled", true).apply();
                        fragment.updateLockRows();
                    } else {
                        // On this path lock_enabled is not written here, and only the PIN creation
                        // screen is launched.
                        ActivityResultLauncher launcher = fragment.createPinLauncher;
                        launcher.launch(PinActivity.createIntent(context, PinMode.CREATE, false));
                    }
                }
                break;
            }
            case 1: {
                Context context2 = (Context) contextOrRule;
                SettingsFragment fragment = (SettingsFragment) target;
                if (isChecked) {
                    context2.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("use_system_lock", true).apply();
                } else {
                    LockManager lockManager = fragment.getLockManager();
                    if (lockManager.hasPin()) {
                        context2.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("use_system_lock", false).apply();
                    } else {
                        ActivityResultLauncher launcher = fragment.systemLockOffLauncher;
                        launcher.launch(PinActivity.createIntent(context2, PinMode.CREATE, false));
                        // Without a PIN, system lock cannot be turned off, so the switch is put
                        // back. setChecked(true) fires this listener again with isChecked true,
                        // which stores use_system_lock as true.
                        button.setChecked(true);
                    }
                }
                break;
            }
            default: {
                Rule rule = (Rule) contextOrRule;
                CategoryRuleAdapter categoryRuleAdapter = (CategoryRuleAdapter) target;
                // Forwards only when the new state differs from rule.enabled, so a switch set to
                // the value the rule already holds makes no call.
                if (isChecked != rule.enabled) {
                    ((RuleToggleCallback) categoryRuleAdapter.longPressOrToggleCallback).onRuleToggled(rule, isChecked);
                }
                break;
            }
        }
    }
}
