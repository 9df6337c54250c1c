/*
 * Sends each launcher result on the settings screen back into SettingsFragment. Depending on type,
 * it stores the lock preference and syncs the switches, launches PinActivity in CREATE mode,
 * starts a DeleteAllTask or DataTaskCoroutine in the fragment's lifecycle scope, or opens the
 * backup password dialog with a BackupPasswordCallback for the chosen Uri. Types 4 and 5 take a
 * format the fragment set before launching and clear it, so each pending format serves one result
 * only.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.ui.settings.SettingsFragment;

/**
 * One handler per result source; type selects the branch. Types 0 to 4 expect an ActivityResult,
 * all others a Uri.
 */
public final class SettingsResultHandler implements ActivityResultCallback {
    public final byte type;
    public final SettingsFragment fragment;

    /**
     * type is not range-checked; it only picks the switch branch in onActivityResult.
     */
    public SettingsResultHandler(SettingsFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object data) {
        byte type = this.type;
        SettingsFragment fragment;
        switch(type) {
            case 0: {
                // A result code of -1 is Activity.RESULT_OK.
                ActivityResult result = (ActivityResult)data;
                fragment = this.fragment;
                boolean enabled = true;
                // The lock is recorded as enabled only when the result code is -1; any other code turns
                // it off.
                if(result.getResultCode() != -1) {
                    enabled = false;
                }

                // The preference is written first. The lock rows then follow the stored
                // preference, not the local flag.
                fragment.requireContext().getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("lock_enabled", enabled).apply();
                ((MaterialSwitch)fragment.binding.lockSwitch).setChecked(enabled);
                fragment.updateLockRows();
                break;
            }
            case 1: {
                ActivityResult result = (ActivityResult)data;
                fragment = this.fragment;
                boolean confirmed;
                if(result.getResultCode() == -1) {
                    confirmed = true;
                } else {
                    confirmed = false;
                }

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

                // The lock rows are refreshed on every result; only a confirmed result also stores
                // use_system_lock as false and unchecks its switch.
                fragment.updateLockRows();
                if(confirmed) {
                    fragment.requireContext().getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("use_system_lock", false).apply();
                    ((MaterialSwitch)fragment.binding.useSystemLockSwitch).setChecked(false);
                }
                break;
            }
            case 2: {
                ActivityResult result = (ActivityResult)data;
                fragment = this.fragment;
                if(result.getResultCode() == -1) {
                    // After a successful result, PIN creation starts through the fragment's
                    // createPinLauncher; a cancelled result does nothing.
                    fragment.createPinLauncher.launch(PinActivity.createIntent(fragment.requireContext(), PinMode.CREATE, false));
                }
                break;
            }
            case 3: {
                ActivityResult result = (ActivityResult)data;
                fragment = this.fragment;
                if(result.getResultCode() == -1) {
                    // The task gets the application context rather than the fragment's own
                    // context.
                    Context appContext = fragment.requireContext().getApplicationContext();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new DeleteAllTask(appContext, null, (byte)0), 3);
                }
                break;
            }
            case 4: {
                ActivityResult result = (ActivityResult)data;
                fragment = this.fragment;
                // The format is read and cleared before the result code is checked, so a cancelled
                // result also drops it.
                ExportFormat format = fragment.pendingExportFormat;
                fragment.pendingExportFormat = null;
                if(result.getResultCode() == -1 && format != null) {
                    // Only a successful result with a stored format goes on to choosing the export
                    // file.
                    fragment.chooseExportFile(format);
                }
                break;
            }
            case 5: {
                Uri uri = (Uri)data;
                fragment = this.fragment;
                // exportFormat is a separate field from pendingExportFormat and is likewise
                // cleared whatever the outcome.
                ExportFormat format = fragment.exportFormat;
                fragment.exportFormat = null;
                // A null Uri or a missing format skips the export without starting the task.
                if(uri != null && format != null) {
                    Context appContext = fragment.requireContext().getApplicationContext();
                    // The export task receives the application context, the chosen Uri and the
                    // format.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new DataTaskCoroutine(appContext, uri, format, null, (byte)4), 3);
                }
                break;
            }
            case 6: {
                Uri uri = (Uri)data;
                fragment = this.fragment;
                // A null Uri skips the dialog.
                if(uri != null) {
                    BackupPasswordCallback handler = new BackupPasswordCallback(fragment, uri, (byte)0);
                    // Type 6 passes true here and the default branch passes false, with
                    // BackupPasswordCallback types 0 and 1 to match.
                    fragment.showBackupPasswordDialog(true, handler);
                }
                break;
            }
            // Any other type value, including negative ones, is read as a Uri and handled here.
            default: {
                Uri uri = (Uri)data;
                fragment = this.fragment;
                if(uri != null) {
                    BackupPasswordCallback handler = new BackupPasswordCallback(fragment, uri, (byte)1);
                    fragment.showBackupPasswordDialog(false, handler);
                }
            }
        }

    }
}
