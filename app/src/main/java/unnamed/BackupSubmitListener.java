package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mitetro.notify.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

/**
 * The OK button of the backup password dialog. An empty password, or in confirm mode (a new
 * backup) a confirmation that differs, shows an error on its field and keeps the dialog open.
 * Otherwise the dialog closes, the fields are cleared and the callback gets the password as a
 * char array, which it zeroes when done; it never becomes a String.
 */
public final class BackupSubmitListener implements View.OnClickListener {
    public final DialogBackupPasswordBinding binding;
    public final Fragment fragment;
    public final boolean confirmMode;
    public final AlertDialog dialog;
    public final Function1 callback;

    public BackupSubmitListener(DialogBackupPasswordBinding binding, Fragment fragment, boolean confirmMode,
            AlertDialog dialog, Function1 callback) {
        this.binding = binding;
        this.fragment = fragment;
        this.confirmMode = confirmMode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        char[] password = charsOf(binding.passwordInput.getText());
        binding.passwordLayout.setError(null);
        binding.confirmLayout.setError(null);
        if (password.length == 0) {
            binding.passwordLayout.setError(fragment.getString(R.string.backup_password_empty));
            return;
        }
        if (confirmMode) {
            char[] confirmation = charsOf(binding.confirmInput.getText());
            boolean matches = Arrays.equals(password, confirmation);
            Arrays.fill(confirmation, '\0');
            if (!matches) {
                Arrays.fill(password, '\0');
                binding.confirmLayout.setError(fragment.getString(R.string.backup_password_mismatch));
                return;
            }
        }
        clear(binding.passwordInput.getText());
        clear(binding.confirmInput.getText());
        dialog.dismiss();
        callback.invoke(password);
    }

    private static char[] charsOf(Editable text) {
        if (text == null) {
            return new char[0];
        }
        char[] chars = new char[text.length()];
        text.getChars(0, text.length(), chars, 0);
        return chars;
    }

    private static void clear(Editable text) {
        if (text != null) {
            text.clear();
        }
    }
}
