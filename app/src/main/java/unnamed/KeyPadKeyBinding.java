package unnamed;

import android.view.View;
import android.widget.TextView;

/** View binding of item_pin_key, one keypad key: the layout is the key's label itself. */
public final class KeyPadKeyBinding {
    public final TextView label;

    private KeyPadKeyBinding(TextView label) {
        this.label = label;
    }

    public static KeyPadKeyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new KeyPadKeyBinding((TextView) rootView);
    }
}
