package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** A dialog button that only closes its dialog (the settings dialogs' Cancel). */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /** kind tells the dialog apart (12 the password dialog, 13 the export warning); both dismiss. */
    public DialogDismissListener(AlertDialog dialog, byte kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
