package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mitetro.notify.ui.settings.SettingsFragment;

/**
 * One handler per result source; type selects the branch. Types 0 to 4 expect a d2, all others a
 * Uri.
 */
public final class SettingsResultHandler implements e2 {
    public final byte type;
    public final SettingsFragment fragment;

    public SettingsResultHandler(SettingsFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object data) {
        byte type = this.type;
        SettingsFragment fragment;
        switch(type) {
            case 0: {
                d2 result = (d2)data;
                fragment = this.fragment;
                boolean enabled = true;
                // The lock is recorded as enabled only when result.b is -1; any other code turns
                // it off.
                if(result.b != -1) {
                    enabled = false;
                }

                // The preference is written first. The options row then follows
                // getLockManager().isLockEnabled(), not the local flag.
                fragment.N().getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("lock_enabled", enabled).apply();
                ((MaterialSwitch)fragment.binding.lockSwitch).setChecked(enabled);
                ((LinearLayout)fragment.binding.lockOptionsLayout).setVisibility(fragment.getLockManager().isLockEnabled()?0:8);
                break;
            }
            case 1: {
                d2 result = (d2)data;
                fragment = this.fragment;
                boolean confirmed;
                if(result.b == -1) {
                    confirmed = true;
                } else {
                    confirmed = false;
                }

                LinearLayout optionsLayout = (LinearLayout)fragment.binding.lockOptionsLayout;
                boolean lockEnabled;
                if(fragment.getLockManager().isLockEnabled()) {
                    lockEnabled = true;
                } else {
                    lockEnabled = false;
                }

                int visibility;
                if(lockEnabled) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                optionsLayout.setVisibility(visibility);
                // use_system_lock is cleared only on a -1 result; otherwise the preference and its
                // switch stay as they were.
                if(confirmed) {
                    fragment.N().getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("use_system_lock", false).apply();
                    ((MaterialSwitch)fragment.binding.systemLockSwitch).setChecked(false);
                }
                break;
            }
            case 2: {
                d2 result = (d2)data;
                fragment = this.fragment;
                if(result.b == -1) {
                    fragment.appPickerLauncher.a(PinIntents.createIntent(fragment.N(), PinMode.CREATE, false));
                }
                break;
            }
            case 3: {
                d2 result = (d2)data;
                fragment = this.fragment;
                if(result.b == -1) {
                    Context appContext = fragment.N().getApplicationContext();
                    pg0.q(bk.t(fragment), null, null, new AppContextTask(appContext, null, (byte)0), 3);
                }
                break;
            }
            case 4: {
                d2 result = (d2)data;
                fragment = this.fragment;
                ExportFormat format = fragment.pendingExportFormat;
                // The pending format is cleared before the result is checked, so a result other
                // than -1 also discards it.
                fragment.pendingExportFormat = null;
                if(result.b == -1 && format != null) {
                    fragment.setExportFormat(format);
                }
                break;
            }
            case 5: {
                Uri uri = (Uri)data;
                fragment = this.fragment;
                ExportFormat format = fragment.exportFormat;
                // exportFormat is consumed whatever happens; a null uri or a missing format starts
                // no export.
                fragment.exportFormat = null;
                if(uri != null && format != null) {
                    Context appContext = fragment.N().getApplicationContext();
                    pg0.q(bk.t(fragment), null, null, new DataTaskCoroutine(appContext, uri, format, null, (byte)4), 3);
                }
                break;
            }
            case 6: {
                Uri uri = (Uri)data;
                fragment = this.fragment;
                if(uri != null) {
                    UriDataHandler handler = new UriDataHandler(fragment, uri, (byte)0);
                    // Type 6 passes true here and the default branch passes false, with
                    // UriDataHandler types 0 and 1 to match.
                    fragment.showBackupPasswordDialog(true, handler);
                }
                break;
            }
            // Covers every type outside 0 to 6, not only 7.
            default: {
                Uri uri = (Uri)data;
                fragment = this.fragment;
                if(uri != null) {
                    UriDataHandler handler = new UriDataHandler(fragment, uri, (byte)1);
                    fragment.showBackupPasswordDialog(false, handler);
                }
            }
        }

    }
}
