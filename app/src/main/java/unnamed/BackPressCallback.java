package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Back on the PIN screen: it closes, answering RESULT_CANCELED to whoever asked for the PIN. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;

    public BackPressCallback(Activity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
