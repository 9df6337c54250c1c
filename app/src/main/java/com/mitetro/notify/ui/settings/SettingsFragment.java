/*
 * Runs the settings screen. onCreateView inflates the layout, checks that each required child view
 * exists and collects them into a binding. onViewCreated fills the labels and switches from the
 * app's private preferences file and attaches a listener to each row and switch. The
 * activity-result launchers are registered as fields when the fragment is constructed and handle
 * the PIN, export, backup and restore flows. The authenticator and lock manager are created
 * lazily, the first time updateLockRows needs them. The binding exists only between onCreateView
 * and onDestroyView, so every method that reads it must run while the view is alive.
 */
package com.mitetro.notify.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitetro.notify.R;

import java.util.Objects;

import unnamed.FragmentSettingsBinding;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.AndroidCompat;
import unnamed.AppUtils;
import unnamed.DialogBackupPasswordBinding;
import unnamed.BackupSubmitListener;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import unnamed.Check;
import unnamed.CheckChangeListener;
import unnamed.ContextClickListener;
import unnamed.DialogDismissListener;
import unnamed.ExportConfirmListener;
import unnamed.ExportFormat;
import unnamed.LazySupplier;
import kotlin.Lazy;
import unnamed.LockManager;
import kotlin.LazyKt;
import unnamed.PassphraseVault;
import unnamed.ViewPrivacyStatusBinding;
import android.os.Bundle;
import unnamed.SettingsClickListener;
import unnamed.SettingsResultHandler;
import unnamed.SystemAuthenticator;

public final class SettingsFragment extends Fragment {
    /**
     * Set at the end of a successful onCreateView and cleared in onDestroyView. It stays unset
     * when a required view lookup fails, so the label and visibility methods below depend on a
     * complete layout.
     */
    public FragmentSettingsBinding binding;
    /**
     * Created on first getValue(), so the auth helper is not built until a method such as
     * updateLockRows first needs it.
     */
    public final Lazy systemAuthenticator = LazyKt.lazy(new LazySupplier(this, (byte) 0));
    /**
     * Lazy in the same way as the authenticator. The byte tag is what sets its supplier apart from
     * the authenticator's, since both use the same supplier class.
     */
    public final Lazy lockManager = LazyKt.lazy(new LazySupplier(this, (byte) 1));
    /**
     * Holds the format picked in chooseExportFile, recorded just before the file-creation picker
     * is launched.
     */
    public ExportFormat exportFormat;
    public ExportFormat pendingExportFormat;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would add it twice.
        final View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Each step sets missingId before its lookup, so a failure falls through to the end still
        // holding the first absent id. For example, if autolock_row is absent, the final error
        // names autolock_row.
        int missingId = R.id.app_picker_row;
        final LinearLayout appPickerRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.app_picker_row);
        if (appPickerRow != null) {
            missingId = R.id.autolock_row;
            final LinearLayout autolockRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.autolock_row);
            if (autolockRow != null) {
                missingId = R.id.autolock_value;
                final TextView autolockValue = (TextView) AndroidCompat.findChildViewById(view, R.id.autolock_value);
                if (autolockValue != null) {
                    missingId = R.id.backup_row;
                    final LinearLayout backupRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.backup_row);
                    if (backupRow != null) {
                        missingId = R.id.change_pin_row;
                        final LinearLayout changePinRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.change_pin_row);
                        if (changePinRow != null) {
                            missingId = R.id.delete_all_row;
                            final LinearLayout deleteAllRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.delete_all_row);
                            if (deleteAllRow != null) {
                                missingId = R.id.export_row;
                                final LinearLayout exportRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.export_row);
                                if (exportRow != null) {
                                    missingId = R.id.health_row;
                                    final LinearLayout healthRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.health_row);
                                    if (healthRow != null) {
                                        missingId = R.id.lock_switch;
                                        final MaterialSwitch lockSwitch = (MaterialSwitch) AndroidCompat.findChildViewById(view, R.id.lock_switch);
                                        if (lockSwitch != null) {
                                            missingId = R.id.privacy_policy_row;
                                            final LinearLayout privacyPolicyRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.privacy_policy_row);
                                            if (privacyPolicyRow != null) {
                                                missingId = R.id.privacy_status;
                                                // privacy_status is a nested layout, so its children
                                                // are searched inside it. Failures there report
                                                // through their own id and return right away instead
                                                // of falling through to the outer error.
                                                final View privacyStatusView = AndroidCompat.findChildViewById(view, R.id.privacy_status);
                                                if (privacyStatusView != null) {
                                                    int innerMissingId = R.id.privacy_access_value;
                                                    final TextView accessValue = (TextView) AndroidCompat.findChildViewById(privacyStatusView, R.id.privacy_access_value);
                                                    if (accessValue == null) {
                                                        Check.fail("Missing required view with ID: ".concat(privacyStatusView.getResources().getResourceName(innerMissingId)));
                                                        return null;
                                                    }
                                                    final TextView applockValue = (TextView) AndroidCompat.findChildViewById(privacyStatusView, R.id.privacy_applock_value);
                                                    if (applockValue == null) {
                                                        innerMissingId = R.id.privacy_applock_value;
                                                        Check.fail("Missing required view with ID: ".concat(privacyStatusView.getResources().getResourceName(innerMissingId)));
                                                        return null;
                                                    }
                                                    if ((TextView) AndroidCompat.findChildViewById(privacyStatusView, R.id.privacy_backup_value) == null) {
                                                        innerMissingId = R.id.privacy_backup_value;
                                                        Check.fail("Missing required view with ID: ".concat(privacyStatusView.getResources().getResourceName(innerMissingId)));
                                                        return null;
                                                    }
                                                    final TextView databaseValue = (TextView) AndroidCompat.findChildViewById(privacyStatusView, R.id.privacy_database_value);
                                                    if (databaseValue == null) {
                                                        innerMissingId = R.id.privacy_database_value;
                                                        Check.fail("Missing required view with ID: ".concat(privacyStatusView.getResources().getResourceName(innerMissingId)));
                                                        return null;
                                                    }
                                                    final TableLayout privacyStatusRoot = (TableLayout) privacyStatusView;
                                                    // The nested binding takes the access, app-lock and
                                                    // database value views and is stored in the outer
                                                    // binding as privacyStatus.
                                                    final ViewPrivacyStatusBinding privacyStatus = new ViewPrivacyStatusBinding(accessValue, applockValue, databaseValue);
                                                    missingId = R.id.retention_row;
                                                    final LinearLayout retentionRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.retention_row);
                                                    if (retentionRow != null) {
                                                        missingId = R.id.retention_value;
                                                        final TextView retentionValue = (TextView) AndroidCompat.findChildViewById(view, R.id.retention_value);
                                                        if (retentionValue != null) {
                                                            missingId = R.id.rules_row;
                                                            final LinearLayout rulesRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.rules_row);
                                                            if (rulesRow != null) {
                                                                missingId = R.id.use_system_lock_row;
                                                                final LinearLayout useSystemLockRow = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.use_system_lock_row);
                                                                if (useSystemLockRow != null) {
                                                                    missingId = R.id.use_system_lock_switch;
                                                                    final MaterialSwitch useSystemLockSwitch = (MaterialSwitch) AndroidCompat.findChildViewById(view, R.id.use_system_lock_switch);
                                                                    if (useSystemLockSwitch != null) {
                                                                        missingId = R.id.version_value;
                                                                        final TextView versionValue = (TextView) AndroidCompat.findChildViewById(view, R.id.version_value);
                                                                        if (versionValue != null) {
                                                                            missingId = R.id.zmk;
                                                                            if ((ImageView) AndroidCompat.findChildViewById(view, R.id.zmk) != null) {
                                                                                // The inflated root must be a ScrollView; any other
                                                                                // root type makes this cast throw.
                                                                                final ScrollView root = (ScrollView) view;
                                                                                // Built only after every lookup above has succeeded,
                                                                                // so every field holds a view that was found.
                                                                                binding = new FragmentSettingsBinding(root, appPickerRow, autolockRow, autolockValue,
                                                                                        backupRow, changePinRow, deleteAllRow, exportRow,
                                                                                        healthRow, lockSwitch, privacyPolicyRow, privacyStatus, retentionRow,
                                                                                        retentionValue, rulesRow, useSystemLockRow, useSystemLockSwitch, versionValue);
                                                                                return root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the outer chain returns null. getResourceName gives a name of
        // the form package:id/rules_row, which names the view that is absent.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs every time the fragment starts, so a change made outside the app, such as granting
        // notification access in system settings, appears when the user comes back. onStart
        // follows onViewCreated, so the binding is already set.
        updatePrivacyStatus();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached. The same
        // context is passed to the listeners created below.
        final Context context = requireContext();
        ((TextView) binding.versionValue).setText("1.0");
        updateAutolockLabel();
        updateRetentionLabel();
        ((MaterialSwitch) binding.lockSwitch).setChecked(context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getBoolean("lock_enabled", true));
        // Reading the helpers here creates both lazy objects the first time the view is built.
        updateLockRows();
        ((MaterialSwitch) binding.lockSwitch).setOnCheckedChangeListener(new CheckChangeListener(context, this, (byte) 0));
        updateLockRows();
        ((MaterialSwitch) binding.useSystemLockSwitch).setChecked(context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getBoolean("use_system_lock", true));
        ((MaterialSwitch) binding.useSystemLockSwitch).setOnCheckedChangeListener(new CheckChangeListener(context, this, (byte) 1));
        ((LinearLayout) binding.changePinRow).setOnClickListener(new ContextClickListener(this, context, (byte) 0));
        ((LinearLayout) binding.autolockRow).setOnClickListener(new SettingsClickListener(this, (byte) 2));
        ((LinearLayout) binding.retentionRow).setOnClickListener(new SettingsClickListener(this, (byte) 3));
        ((LinearLayout) binding.appPickerRow).setOnClickListener(new ContextClickListener(this, context, (byte) 1));
        ((LinearLayout) binding.rulesRow).setOnClickListener(new ContextClickListener(this, context, (byte) 2));
        ((LinearLayout) binding.privacyPolicyRow).setOnClickListener(new ContextClickListener(this, context, (byte) 3));
        ((LinearLayout) binding.healthRow).setOnClickListener(new SettingsClickListener(this, (byte) 4));
        ((LinearLayout) binding.exportRow).setOnClickListener(new SettingsClickListener(this, (byte) 5));
        ((LinearLayout) binding.backupRow).setOnClickListener(new SettingsClickListener(this, (byte) 0));
        ((LinearLayout) binding.deleteAllRow).setOnClickListener(new SettingsClickListener(this, (byte) 1));
        // Fills the privacy rows straight after the view is built. onStart refreshes them again
        // afterwards.
        updatePrivacyStatus();
    }

    @Override
    public final void onDestroyView() {
        // Cleared before calling super so the fragment stops referring to views that are being
        // torn down. Any later call to a label or visibility method would fail on the null
        // binding.
        binding = null;
        super.onDestroyView();
    }

    public final SystemAuthenticator getSystemAuthenticator() {
        // The first call runs the supplier. Later calls return that same instance, because
        // Kotlin's lazy keeps the value it computed.
        return (SystemAuthenticator) systemAuthenticator.getValue();
    }

    public final LockManager getLockManager() {
        return (LockManager) lockManager.getValue();
    }

    public final void chooseExportFile(final ExportFormat format) {
        exportFormat = format;
        // CSV gets the csv extension. Every other value, null included, fails the equality test
        // and gets json, so ExportFormat.JSON gives a name ending in .json.
        final String fileName = "exampleco_export." + (format == ExportFormat.CSV ? "csv" : "json");
        // Opens the system create-document picker, with this name as the suggested file name. The
        // chosen location arrives in the tag 5 handler.
        exportFileLauncher.launch(fileName);
    }

    public final void updateAutolockLabel() {
        final TextView autolockValue = binding.autolockValue;
        // The timeout is stored in milliseconds and defaults to 60000 when unset.
        final long timeoutMs = requireContext().getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getLong("autolock_timeout_ms", 60_000L);
        // 0 maps to immediate, 30000 to 30 seconds and 300000 to 5 minutes. Anything else,
        // including 60000 and unrecognised values such as 120000, shows the 1-minute label.
        autolockValue.setText(timeoutMs == 0L ? getString(R.string.settings_autolock_immediate) : (timeoutMs == 30_000L ? getString(R.string.settings_autolock_30s) : (timeoutMs == 300_000L ? getString(R.string.settings_autolock_5m) : getString(R.string.settings_autolock_1m))));
    }

    public final void updatePrivacyStatus() {
        final Context context = requireContext();
        ((TextView) ((ViewPrivacyStatusBinding) binding.privacyStatus).accessValue).setText(AppUtils.hasNotificationAccess(context) ? getString(R.string.settings_privacy_access_on) : getString(R.string.settings_privacy_access_off));
        ((TextView) ((ViewPrivacyStatusBinding) binding.privacyStatus).applockValue).setText(context.getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getBoolean("lock_enabled", true) ? getString(R.string.settings_privacy_applock_on) : getString(R.string.settings_privacy_applock_off));
        // Stays false if the vault throws. Any exception is swallowed, and the database row then
        // shows the normal database value, not the "off" text.
        boolean restricted = false;
        try {
            // requireNonNull is inside the try, so a null application context also ends up in the
            // catch, and restricted stays false.
            restricted = new PassphraseVault(Objects.requireNonNull(context.getApplicationContext())).isLocked();
        } catch (Exception ignored) {
        }
        ((TextView) ((ViewPrivacyStatusBinding) binding.privacyStatus).databaseValue).setText(restricted ? getString(R.string.settings_privacy_access_off) : getString(R.string.settings_privacy_database_value));
    }

    public final void updateRetentionLabel() {
        final TextView retentionValue = binding.retentionValue;
        // Stored as a day count and defaulting to 30 when unset.
        final int retentionDays = requireContext().getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getInt("retention_days", 30);
        // Only the listed counts have their own labels; 0 means keep forever. Any other value, for
        // example 14, falls to the default and shows the same 30-day label as an unset preference.
        retentionValue.setText(switch (retentionDays) {
            case 0 -> getString(R.string.settings_retention_forever);
            case 1 -> getString(R.string.settings_retention_1d);
            case 7 -> getString(R.string.settings_retention_7d);
            case 30 -> getString(R.string.settings_retention_30d);
            case 90 -> getString(R.string.settings_retention_90d);
            case 365 -> getString(R.string.settings_retention_1y);
            default -> getString(R.string.settings_retention_30d);
        });
    }

    /**
     * Sets row visibility from the lock preference, which defaults to true when unset. The
     * system-lock row needs a credential or a biometric. The change-PIN row needs a stored PIN.
     * The autolock row needs only the lock to be enabled.
     */
    public final void updateLockRows() {
        final boolean lockEnabled = requireContext().getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getBoolean("lock_enabled", true);
        // The system-lock row counts as having a lock when either a credential or a biometric is set.
        final boolean hasLock = getSystemAuthenticator().canUseDeviceCredential() || getSystemAuthenticator().canUseBiometrics();
        // Read on every call rather than cached, so the change-PIN row follows the latest PIN
        // state each time this method runs.
        final boolean pinStored = getLockManager().hasPin();
        ((LinearLayout) binding.useSystemLockRow).setVisibility(lockEnabled && hasLock ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.autolockRow).setVisibility(lockEnabled ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.changePinRow).setVisibility(lockEnabled && pinStored ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a password dialog for backups. With confirmMode true, a second matching field is shown
     * as well. The callback is passed to the submit listener, together with the binding, the mode
     * and the dialog.
     */
    public final void showBackupPasswordDialog(final boolean confirmMode, final Function1 callback) {
        final LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with no parent because the AlertDialog supplies its own container
        // through setView.
        final View view = inflater.inflate(R.layout.dialog_backup_password, null, false);
        // Uses the same fall-through id tracking as onCreateView. If any of the six views is
        // absent, the error names the first one missing and no dialog is shown.
        int missingId = R.id.backup_password_confirm_input;
        final TextInputEditText confirmInput = (TextInputEditText) AndroidCompat.findChildViewById(view, R.id.backup_password_confirm_input);
        if (confirmInput != null) {
            missingId = R.id.backup_password_confirm_layout;
            final TextInputLayout confirmLayout = (TextInputLayout) AndroidCompat.findChildViewById(view, R.id.backup_password_confirm_layout);
            if (confirmLayout != null) {
                missingId = R.id.backup_password_input;
                final TextInputEditText passwordInput = (TextInputEditText) AndroidCompat.findChildViewById(view, R.id.backup_password_input);
                if (passwordInput != null) {
                    missingId = R.id.backup_password_layout;
                    final TextInputLayout passwordLayout = (TextInputLayout) AndroidCompat.findChildViewById(view, R.id.backup_password_layout);
                    if (passwordLayout != null) {
                        missingId = R.id.cancel_button;
                        final MaterialButton cancelButton = (MaterialButton) AndroidCompat.findChildViewById(view, R.id.cancel_button);
                        if (cancelButton != null) {
                            missingId = R.id.submit_button;
                            final MaterialButton submitButton = (MaterialButton) AndroidCompat.findChildViewById(view, R.id.submit_button);
                            if (submitButton != null) {
                                final LinearLayout root = (LinearLayout) view;
                                final DialogBackupPasswordBinding dialogBinding = new DialogBackupPasswordBinding(root, confirmInput, confirmLayout, passwordInput, passwordLayout, cancelButton, submitButton);
                                // The whole confirm layout is hidden when confirmMode is false, so
                                // only the single password field is visible.
                                confirmLayout.setVisibility(confirmMode ? View.VISIBLE : View.GONE);
                                final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                                builder.setView(root);
                                final AlertDialog dialog = builder.create();
                                // The buttons are wired right after show, inside the same call on
                                // the main thread, before any click can be handled.
                                dialog.show();
                                // Tag 12 sets this dismiss listener apart from the export dialog's
                                // tag 13. Both receive the dialog so they can close it.
                                cancelButton.setOnClickListener(new DialogDismissListener(dialog, (byte) 12));
                                submitButton.setOnClickListener(new BackupSubmitListener(dialogBinding, this, confirmMode, dialog, callback));
                                return;
                            }
                        }
                    }
                }
            }
        }
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Shows a warning before exporting. Continue passes the chosen format and the dialog on to
     * ExportConfirmListener, and cancel only dismisses the dialog.
     */
    public final void showExportWarningDialog(final ExportFormat format) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_export_warning, null, false);
        // Uses the same id tracking as the other layouts. If either button is absent, the error
        // names the first missing id and no dialog is shown.
        int missingId = R.id.cancel_button;
        final MaterialButton cancelButton = (MaterialButton) AndroidCompat.findChildViewById(view, R.id.cancel_button);
        if (cancelButton != null) {
            missingId = R.id.continue_button;
            final MaterialButton continueButton = (MaterialButton) AndroidCompat.findChildViewById(view, R.id.continue_button);
            if (continueButton != null) {
                final LinearLayout root = (LinearLayout) view;
                final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setView(root);
                final AlertDialog dialog = builder.create();
                dialog.show();
                cancelButton.setOnClickListener(new DialogDismissListener(dialog, (byte) 13));
                continueButton.setOnClickListener(new ExportConfirmListener(this, format, dialog, (byte) 3));
                return;
            }
        }
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The launchers are field initializers, so they are registered while the fragment is being
     * constructed, which the Activity Result API requires before the fragment is created. Tags 0
     * to 7 of SettingsResultHandler tell the flows apart.
     */
    public final ActivityResultLauncher createPinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SettingsResultHandler(this, (byte) 0)
    );
    public final ActivityResultLauncher systemLockOffLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SettingsResultHandler(this, (byte) 1)
    );
    public final ActivityResultLauncher changePinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SettingsResultHandler(this, (byte) 2)
    );
    public final ActivityResultLauncher deleteAllPinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SettingsResultHandler(this, (byte) 3)
    );
    public final ActivityResultLauncher exportPinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SettingsResultHandler(this, (byte) 4)
    );
    /**
     * Uses the create-document contract with a wildcard MIME type. The suggested name comes from
     * chooseExportFile, where it ends in csv or json.
     */
    public final ActivityResultLauncher exportFileLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("*/*"), new SettingsResultHandler(this, (byte) 5)
    );
    /**
     * Backups are created as generic binary documents, so the picker does not tie the file to any
     * particular type.
     */
    public final ActivityResultLauncher backupFileLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("application/octet-stream"), new SettingsResultHandler(this, (byte) 6)
    );
    /**
     * OpenDocument takes its accepted MIME types as an array when it is launched. The selected
     * file's URI comes back to the tag 7 handler.
     */
    public final ActivityResultLauncher restoreFileLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), new SettingsResultHandler(this, (byte) 7)
    );
}
