/*
 * One click listener whose behaviour is chosen by kind, with target and extra cast to whatever
 * that kind expects. Kind 0 toggles a notification row between full and private display, 1
 * launches a view-model task over a list of inbox ids, 2 handles one PIN-pad digit, 3 runs a
 * wrapped ClickHandler and then dismisses a snackbar, and any other kind wipes the vault and
 * restarts at the main activity. A target or extra of the wrong type for the kind fails with a
 * ClassCastException at click time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetro.core.database.AppDatabase;
import com.mitetro.notify.MainActivity;
import com.mitetro.notify.R;
import com.mitetro.notify.ui.inbox.InboxFragment;
import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.ui.recovery.VaultRecoveryActivity;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch of onClick; any value other than 0 to 3 falls through to the vault wipe.
     */
    public final byte kind;
    public final Object target;
    public final Object extra;

    public ClickHandler(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** The device keystore, loaded; what the vault wipe deletes the vault key from. */
    private static KeyStore loadAndroidKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore takes no input stream or password, so it is loaded with null.
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            // A keystore failure is rethrown unchecked; the wipe calls this only inside its own
            // try around the key delete, so the failure is swallowed there.
            throw new IllegalStateException(e);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Visibility visibility;
        switch (this.kind) {
            case 0:
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) this.target;
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.extra;
                // Position of the holder within the adapter that bound it, or -1
                // The position is -1 when the holder is unbound or has no recycler or adapter.
                int position = notificationViewHolder.getBindingAdapterPosition();
                if (position != -1) {
                    ArrayList items = notificationAdapter.items;
                    Visibility currentVisibility = ((NotificationItem) items.get(position)).visibility;
                    // IGNORE items never toggle; FULL becomes PRIVATE and every other visibility
                    // becomes FULL, e.g. PRIVATE gives FULL and FULL gives PRIVATE.
                    if (currentVisibility != Visibility.IGNORE) {
                        if (currentVisibility == Visibility.FULL) {
                            visibility = Visibility.PRIVATE;
                        } else {
                            visibility = Visibility.FULL;
                        }
                        notificationViewHolder.applyVisibility(visibility);
                        // The listener gets the old item, read before the list slot is replaced on
                        // the next line.
                        notificationAdapter.listener.onVisibilityChanged(items.get(position), visibility);
                        // The stored item is replaced by a copy so a later rebind shows the new
                        // visibility; the holder's view was already updated by applyVisibility.
                        items.set(position, NotificationItem.copyWithVisibility((NotificationItem) items.get(position), visibility));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                InboxFragment inboxFragment = (InboxFragment) this.target;
                ArrayList ids = (ArrayList) this.extra;
                InboxViewModel viewModel = inboxFragment.getViewModel();
                // An empty id list launches nothing.
                if (!ids.isEmpty()) {
                    // The task runs in the view model's scope, not the fragment's.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new DataTaskCoroutine(ids, viewModel, null, (byte) 2), 3);
                    return;
                }
                return;
            case 2:
                PinActivity pinActivity = (PinActivity) this.target;
                String digit = (String) this.extra;
                StringBuilder enteredDigits = pinActivity.enteredDigits;
                // Digits are ignored while a check is running or once four are entered, which caps
                // the PIN at four digits.
                if (pinActivity.isProcessing || enteredDigits.length() >= 4) {
                    return;
                }
                enteredDigits.append(digit);
                pinActivity.updateDots();
                ActivityPinBinding activityPinBinding = pinActivity.binding;
                if (activityPinBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // View.INVISIBLE hides the error but keeps its layout space.
                activityPinBinding.pinError.setVisibility(View.INVISIBLE);
                // Only the fourth digit triggers a decision; with fewer digits the method just
                // records the digit and clears the error.
                if (enteredDigits.length() == 4) {
                    String pin = enteredDigits.toString();
                    PinMode pinMode = pinActivity.mode;
                    if (pinMode == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mode");
                        throw null;
                    }
                    // Ordinal 1 checks the lockout and then launches the byte-1 coroutine; ordinal
                    // 0 runs the enter-then-confirm flow; any other ordinal throws.
                    int ordinal = pinMode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        LockManager lockManager = pinActivity.pinStore;
                        if (lockManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pinStore");
                            throw null;
                        }
                        long now = System.currentTimeMillis();
                        String lockoutText = lockManager.getValue("pin_lockout_until_ms");
                        // The lockout end time is stored as text; a missing or non-numeric value
                        // counts as 0, meaning no lockout.
                        Long lockoutUntil = lockoutText != null ? StringsKt.toLongOrNull(lockoutText) : null;
                        // Example: lockout until 10000 ms at now 4000 gives remaining 6000, so the
                        // entry is rejected and cleared; once now passes 10000 the negative
                        // difference is clamped to 0 and the check proceeds.
                        long remaining = (lockoutUntil != null ? lockoutUntil.longValue() : 0L) - now;
                        if (remaining < 0) {
                            remaining = 0;
                        }
                        if (remaining > 0) {
                            // During lockout the wrong-PIN message is shown and the digits are
                            // discarded without being checked.
                            pinActivity.showError(R.string.pin_wrong);
                            enteredDigits.setLength(0);
                            pinActivity.updateDots();
                            return;
                        }
                        // Processing is set before launching so the guard at the top drops further
                        // digits while the IO coroutine runs.
                        pinActivity.setProcessing(true);
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(pinActivity), Dispatchers.getIO(), null, new PinVerifyCoroutine(pinActivity, pin, null, (byte) 1), 2);
                        return;
                    }
                    // First round: keep the PIN, switch the title to the confirm prompt and clear
                    // the pad for a second entry.
                    if (!pinActivity.isConfirming) {
                        pinActivity.savedPin = pin;
                        pinActivity.isConfirming = true;
                        ActivityPinBinding activityPinBinding2 = pinActivity.binding;
                        if (activityPinBinding2 != null) {
                            activityPinBinding2.pinTitle.setText(R.string.pin_confirm_title);
                            enteredDigits.setLength(0);
                            pinActivity.updateDots();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    String firstPin = pinActivity.savedPin;
                    // A matching confirmation launches the byte-0 coroutine on IO; a mismatch
                    // resets to the first round with the create title and a mismatch error.
                    if (pin.equals(firstPin)) {
                        pinActivity.setProcessing(true);
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(pinActivity), Dispatchers.getIO(), null, new PinVerifyCoroutine(pinActivity, pin, null, (byte) 0), 2);
                        return;
                    }
                    pinActivity.isConfirming = false;
                    pinActivity.savedPin = null;
                    ActivityPinBinding activityPinBinding3 = pinActivity.binding;
                    if (activityPinBinding3 != null) {
                        activityPinBinding3.pinTitle.setText(R.string.pin_create_title);
                        pinActivity.showError(R.string.pin_mismatch);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 3:
                // The wrapped listener runs first, then the snackbar is dismissed.
                Snackbar actionHost = (Snackbar) this.target;
                ((ClickHandler) this.extra).onClick(view);
                actionHost.dismiss();
                return;
            default:
                VaultRecoveryActivity vaultRecoveryActivity = (VaultRecoveryActivity) this.target;
                AlertDialog alertDialog = (AlertDialog) this.extra;
                // Any exception in the wipe skips its remaining steps silently, but the restart
                // after the try still runs.
                try {
                    // Drop the cached database before its files are deleted
                    AppDatabase.instance = null;
                    // The companion's database reference is cleared as well, so neither holder
                    // points at the files about to be removed.
                    NotifyStorage.Companion.setDatabase(null);
                    Context applicationContext = vaultRecoveryActivity.getApplicationContext();
                    applicationContext.getClass();
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("vault_prefs", 0);
                    // The keystore is loaded lazily, so a load failure surfaces only inside the
                    // inner try around the key delete.
                    Lazy lazyKeyStore = LazyKt.lazy(ClickHandler::loadAndroidKeyStore);
                    // apply() commits to memory at once and writes to disk in the background.
                    sharedPreferences.edit().clear().apply();
                    // A failing keystore load or key delete is swallowed so the database files are
                    // still removed.
                    try {
                        Object value = lazyKeyStore.getValue();
                        value.getClass();
                        ((KeyStore) value).deleteEntry("MitetroVaultMasterKey");
                    } catch (Exception unused) {
                    }
                    vaultRecoveryActivity.deleteDatabase("mitetro_notify.db");
                    // The WAL and shared-memory side files are deleted by path as well.
                    vaultRecoveryActivity.getDatabasePath("mitetro_notify.db-wal").delete();
                    vaultRecoveryActivity.getDatabasePath("mitetro_notify.db-shm").delete();
                    File cacheDir = vaultRecoveryActivity.getCacheDir();
                    cacheDir.getClass();
                    // The bottom-up walk reaches children before their directory, so each
                    // directory is already empty when its turn comes; the cache directory itself
                    // comes last.
                    Iterator it = FilesKt.walkBottomUp(cacheDir).iterator();
                    boolean deletedAll = true;
                    while (it.hasNext()) {
                        File file = (File) it.next();
                        // A file that is already gone counts as deleted; one survivor turns
                        // deletedAll false for good.
                        deletedAll = (file.delete() || !file.exists()) && deletedAll;
                    }
                } catch (Exception unused2) {
                }
                // The main activity starts whether or not the wipe finished, then this screen and
                // the dialog close.
                vaultRecoveryActivity.startActivity(new Intent(vaultRecoveryActivity, (Class<?>) MainActivity.class));
                vaultRecoveryActivity.finish();
                alertDialog.dismiss();
                return;
        }
    }
}
