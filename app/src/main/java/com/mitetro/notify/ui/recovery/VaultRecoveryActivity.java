package com.mitetro.notify.ui.recovery;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mitetro.notify.R;

import unnamed.ClickHandler;

/**
 * Opened by MainActivity when the vault's key is gone and the database can no longer be opened. It
 * says so and offers a reset: ClickHandler's wipe deletes the database, the key and the vault's
 * preferences, then the app starts afresh. Close leaves the app as it is.
 */
public final class VaultRecoveryActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.vault_recovery_title)
                .setMessage(R.string.vault_recovery_message)
                .setCancelable(false)
                .setPositiveButton(R.string.vault_recovery_reset, null)
                .setNegativeButton(R.string.vault_recovery_close, (DialogInterface d, int which) -> finish())
                .create();
        dialog.show();
        // Set after show(), when the button exists; the wipe dismisses the dialog itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, dialog, (byte) 4));
    }
}
