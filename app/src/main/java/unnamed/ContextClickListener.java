package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mitetro.notify.R;
import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.ui.rules.RulesActivity;
import com.mitetro.notify.ui.settings.AppPickerActivity;
import com.mitetro.notify.ui.settings.SettingsFragment;

/**
 * Settings rows that open another screen, by kind: 0 change PIN (the current PIN is verified
 * first; its result, SettingsResultHandler type 2, asks for the new one), 1 the per-app privacy
 * picker, 2 the rules list, 3 the privacy policy.
 */
public final class ContextClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Context context;
    public final byte kind;

    public ContextClickListener(SettingsFragment fragment, Context context, byte kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.changePinLauncher.launch(PinActivity.createIntent(context, PinMode.VERIFY, true));
                break;
            case 1:
                context.startActivity(new Intent(context, AppPickerActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, RulesActivity.class));
                break;
            default:
                new AlertDialog.Builder(context)
                        .setTitle(R.string.settings_privacy_policy)
                        .setMessage(R.string.settings_privacy_policy_text)
                        .setPositiveButton(R.string.settings_ok, null)
                        .show();
        }
    }
}
