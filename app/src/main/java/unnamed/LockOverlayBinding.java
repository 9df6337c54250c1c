package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of activity_main's lock overlay (lock_overlay) and its unlock button. */
public final class LockOverlayBinding {
    public final LinearLayout container;
    public final MaterialButton actionButton;

    public LockOverlayBinding(LinearLayout container, MaterialButton actionButton) {
        this.container = container;
        this.actionButton = actionButton;
    }
}
