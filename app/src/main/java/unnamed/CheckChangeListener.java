package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.biometric.BiometricManager;

import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.ui.settings.SettingsFragment;

/**
 * Kind 0 is the app lock switch, 1 the system lock switch, and anything else a rule toggle. The
 * types of context and target depend on kind.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object context;
    public final Object target;

    public CheckChangeListener(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.context = obj;
        this.target = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.target;
        Object obj2 = this.context;
        switch (this.kind) {
            case 0: {
                Context context = (Context) obj2;
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                if (!z) {
                    // Turning the lock off needs no check.
                    context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("lock_enabled", false).apply();
                    settingsFragment.updateLockRows();
                } else {
                    BiometricManager statusBinding = BiometricManager.from(context);
                    LockManager lockManager = new LockManager(context);
                    // Without an available authenticator or a PIN, a PIN has to be created first.
                    if (statusBinding.canAuthenticate(32783) == 0 || statusBinding.canAuthenticate(32768) == 0 || lockManager.hasPin()) {
                        context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("lock_enabled", true).apply();
                        settingsFragment.updateLockRows();
                    } else {
                        ActivityResultLauncher launcher = settingsFragment.createPinLauncher;
                        // On this path lock_enabled is not written.
                        launcher.launch(PinActivity.createIntent(context, PinMode.CREATE, false));
                    }
                }
                break;
            }
            case 1: {
                Context context2 = (Context) obj2;
                SettingsFragment settingsFragment2 = (SettingsFragment) obj;
                if (z) {
                    context2.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("use_system_lock", true).apply();
                } else {
                    LockManager lockManager2 = settingsFragment2.getLockManager();
                    // Turning the system lock off is only allowed when a PIN exists. Otherwise PIN
                    // setup is launched and the switch is turned back on.
                    if (lockManager2.hasPin()) {
                        context2.getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("use_system_lock", false).apply();
                    } else {
                        ActivityResultLauncher launcher2 = settingsFragment2.systemLockOffLauncher;
                        launcher2.launch(PinActivity.createIntent(context2, PinMode.CREATE, false));
                        // Because the state changes, this call re-enters the listener with true,
                        // which writes use_system_lock as true.
                        compoundButton.setChecked(true);
                    }
                }
                break;
            }
            default: {
                Rule rule = (Rule) obj2;
                CategoryRuleAdapter categoryRuleAdapter = (CategoryRuleAdapter) obj;
                // The callback is skipped when the switch already matches the rule.
                if (z != rule.enabled) {
                    ((RuleToggleCallback) categoryRuleAdapter.longPressOrToggleCallback).onRuleToggled(rule, z);
                }
                break;
            }
        }
    }
}
