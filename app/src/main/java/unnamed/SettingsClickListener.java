/*
 * Each click opens the app's preference file and then builds the dialog for its kind. A choice
 * that changes a preference writes it with apply and then asks the fragment to refresh that row's
 * label. Backup, restore, the PIN check and export hand off to launchers or methods on the
 * fragment, so those must be registered before the first click. A delete without a PIN starts
 * DeleteAllTask on the fragment's lifecycle scope instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.mitetro.notify.R;
import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.ui.settings.SettingsFragment;

import java.util.Date;

/**
 * Settings rows that open a dialog, by kind: 0 encrypted backup or restore, 1 delete all, 2 the
 * autolock timeout, 3 the retention period, 4 the capture health, 5 the export format.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /** The autolock choices in milliseconds, in the order of their labels. */
    private static final long[] AUTOLOCK_MS = {0L, 30_000L, 60_000L, 300_000L};
    /** The retention choices in days (0 keeps forever), in the order of their labels. */
    private static final int[] RETENTION_DAYS = {0, 1, 7, 30, 90, 365};

    public final SettingsFragment fragment;
    /**
     * Values 0 to 4 pick their dialogs; every other value, not only 5, falls through to the export
     * format dialog.
     */
    public final byte kind;

    public SettingsClickListener(SettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        // Read on every click, so each dialog starts from the values stored at that moment.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE);
        switch (kind) {
            case 0:
                // A new backup goes to a document the user creates (backupFileLauncher), a restore
                // reads one the user opens (restoreFileLauncher); each then asks for the password.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.backup_choice_title)
                        .setItems(new CharSequence[]{context.getString(R.string.backup_choice_backup), context.getString(R.string.backup_choice_restore)},
                                (dialog, which) -> {
                                    // which is the index of the tapped item: 0 for backup,
                                    // anything else for restore.
                                    if (which == 0) {
                                        fragment.backupFileLauncher.launch("exampleco_backup.json");
                                    } else {
                                        fragment.restoreFileLauncher.launch(new String[]{"*/*"});
                                    }
                                })
                        .show();
                break;
            case 1:
                // After the confirmation, the PIN is verified first (deleteAllPinLauncher, whose
                // result runs the deletion); without a PIN the confirmation is all there is.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.delete_all_title)
                        .setMessage(R.string.delete_all_message)
                        .setNegativeButton(R.string.settings_cancel, null)
                        .setPositiveButton(R.string.delete_all_confirm, (dialog, which) -> {
                            // The PIN path deletes nothing here: the deletion runs only from the
                            // launcher's result.
                            if (fragment.getLockManager().hasPin()) {
                                fragment.deleteAllPinLauncher.launch(PinActivity.createIntent(context, PinMode.VERIFY, false));
                            } else {
                                // The task gets the application context and runs in the fragment's
                                // lifecycle scope, which is cancelled when that lifecycle is
                                // destroyed.
                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                                        new DeleteAllTask(context.getApplicationContext(), null, (byte) 0), 3);
                            }
                        })
                        .show();
                break;
            case 2: {
                // The default of one minute is also the entry at index 2, matching the preset
                // checked row below.
                long current = prefs.getLong("autolock_timeout_ms", 60_000L);
                // A stored value that is not in AUTOLOCK_MS leaves this index in place; for
                // example, 45_000 matches nothing, so the one-minute row shows as checked.
                int checked = 2;
                // There is no break, so the last match would win; the entries differ, so at most
                // one ever matches.
                for (int i = 0; i < AUTOLOCK_MS.length; i++) {
                    if (AUTOLOCK_MS[i] == current) {
                        checked = i;
                    }
                }
                // These labels must stay in the order of AUTOLOCK_MS, because which indexes both
                // of them.
                String[] labels = {
                        context.getString(R.string.settings_autolock_immediate), context.getString(R.string.settings_autolock_30s),
                        context.getString(R.string.settings_autolock_1m), context.getString(R.string.settings_autolock_5m)};
                new AlertDialog.Builder(context)
                        .setTitle(R.string.settings_autolock)
                        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                            // For example, tapping the five-minute row gives which 3, and 300_000
                            // is stored.
                            prefs.edit().putLong("autolock_timeout_ms", AUTOLOCK_MS[which]).apply();
                            // apply updates the in-memory preferences at once, so the label
                            // refresh already reads the new value.
                            fragment.updateAutolockLabel();
                            // A single-choice dialog stays open after a tap unless it is dismissed
                            // here.
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case 3: {
                int current = prefs.getInt("retention_days", 30);
                // Index 3 is 30 days, the default read above; a stored value such as 14 matches no
                // entry, so the 30-day row shows as checked.
                int checked = 3;
                for (int i = 0; i < RETENTION_DAYS.length; i++) {
                    if (RETENTION_DAYS[i] == current) {
                        checked = i;
                    }
                }
                // The order must match RETENTION_DAYS, which the listener indexes with which.
                String[] labels = {
                        context.getString(R.string.settings_retention_forever), context.getString(R.string.settings_retention_1d),
                        context.getString(R.string.settings_retention_7d), context.getString(R.string.settings_retention_30d),
                        context.getString(R.string.settings_retention_90d), context.getString(R.string.settings_retention_1y)};
                new AlertDialog.Builder(context)
                        .setTitle(R.string.settings_retention)
                        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                            // For example, the one-year row gives which 5 and stores 365, and the
                            // forever row stores 0.
                            prefs.edit().putInt("retention_days", RETENTION_DAYS[which]).apply();
                            fragment.updateRetentionLabel();
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case 4: {
                // The notification listener's own record of its connection and its work.
                SharedPreferences health = new ListenerDiagnostics(context.getApplicationContext()).getPrefs();
                // This text stands in for every time still at 0 and for a missing failure message.
                String never = context.getString(R.string.settings_health_never);
                String lastFailure = health.getString("last_failure", null);
                // The format string takes seven arguments in this order: access state, the
                // connected, disconnected and success times, the dropped-event count, the failure
                // count, and the last failure.
                String message = context.getString(R.string.settings_health_text,
                        context.getString(AppUtils.hasNotificationAccess(context) ? R.string.settings_privacy_access_on : R.string.settings_privacy_access_off),
                        timeOf(context, health.getLong("last_connected_ms", 0L), never),
                        timeOf(context, health.getLong("last_disconnected_ms", 0L), never),
                        timeOf(context, health.getLong("last_success_ms", 0L), never),
                        health.getInt("dropped_event_count", 0),
                        health.getInt("failure_count", 0),
                        lastFailure != null ? lastFailure + " (" + timeOf(context, health.getLong("last_failure_ms", 0L), never) + ")" : never);
                new AlertDialog.Builder(context)
                        .setTitle(R.string.settings_health)
                        .setMessage(message)
                        .setPositiveButton(R.string.settings_ok, null)
                        .show();
                break;
            }
            default:
                // Row 0 picks CSV; any other row picks JSON.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.export_format_title)
                        .setItems(new CharSequence[]{context.getString(R.string.export_format_csv), context.getString(R.string.export_format_json)},
                                (dialog, which) -> fragment.showExportWarningDialog(which == 0 ? ExportFormat.CSV : ExportFormat.JSON))
                        .show();
        }
    }

    /** A stored time as the device's date and time, or never for 0 (not yet recorded). */
    private static String timeOf(Context context, long timeMs, String never) {
        // 0 is the default of every time read in the health dialog, so a key that was never
        // written shows never.
        if (timeMs == 0L) {
            return never;
        }
        Date date = new Date(timeMs);
        // Date and then time, each in the device's locale and its 12- or 24-hour setting.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
