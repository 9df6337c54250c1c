/*
 * Holds the backup password dialog's views, already looked up, as final fields so the dialog code
 * can read each one directly. The constructor only stores the seven views it is given and checks
 * none of them, so a null passed in stays null.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of dialog_backup_password, the backup and restore password dialog. */
public final class DialogBackupPasswordBinding {
    public final LinearLayout root;
    /**
     * Each input is kept beside its TextInputLayout; the layout, not the input, is the view that
     * can show an error or hint for that field.
     */
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;

    public DialogBackupPasswordBinding(LinearLayout root, TextInputEditText confirmInput, TextInputLayout confirmLayout,
            TextInputEditText passwordInput, TextInputLayout passwordLayout, MaterialButton cancelButton,
            MaterialButton submitButton) {
        this.root = root;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
    }
}
