package unnamed;

import android.view.View;

import com.mitetro.notify.ui.lock.PinActivity;

/** The PIN keypad's backspace: takes back the last digit typed, unless a check is running. */
public final class BackspaceClickListener implements View.OnClickListener {
    public final PinActivity activity;
    public final byte kind;

    public BackspaceClickListener(PinActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder digits = activity.enteredDigits;
        if (activity.isProcessing || digits.length() == 0) {
            return;
        }
        digits.deleteCharAt(digits.length() - 1);
        activity.updateDots();
    }
}
