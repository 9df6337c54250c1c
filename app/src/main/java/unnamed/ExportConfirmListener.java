package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.mitetro.notify.ui.settings.SettingsFragment;

/**
 * Continue on the export warning: closes it and goes on to the export in the chosen format,
 * through the authentication that sensitive records need (SuspendTask kind 13,
 * exportWithAuthentication).
 */
public final class ExportConfirmListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final ExportFormat format;
    public final AlertDialog dialog;

    public ExportConfirmListener(SettingsFragment fragment, ExportFormat format, AlertDialog dialog, byte kind) {
        this.fragment = fragment;
        this.format = format;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                new SuspendTask(fragment, fragment.requireContext(), format, null, (byte) 13), 3);
    }
}
