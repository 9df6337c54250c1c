/*
 * An immutable holder for the PIN screen's views. Every field is final and is set only by the
 * constructor, which stores each argument under the field of the same name with no checks and does
 * no inflation of its own.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of activity_pin: the four dots, the keypad, the error line and the title. */
public final class ActivityPinBinding {
    public final LinearLayout root;
    /**
     * The four dots are separate fields, not an array, so code that walks them by position has to
     * name each one.
     */
    public final ImageView dot0;
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    /**
     * Each key is a KeyPadKeyBinding, not a view, so a key's own views are reached through it.
     */
    public final KeyPadKeyBinding key0;
    public final KeyPadKeyBinding key1;
    public final KeyPadKeyBinding key2;
    public final KeyPadKeyBinding key3;
    public final KeyPadKeyBinding key4;
    public final KeyPadKeyBinding key5;
    public final KeyPadKeyBinding key6;
    public final KeyPadKeyBinding key7;
    public final KeyPadKeyBinding key8;
    public final KeyPadKeyBinding key9;
    public final ImageButton backspaceButton;
    public final TextView pinError;
    public final TextView pinTitle;

    /**
     * Many parameters share a type, such as the ImageViews and the KeyPadKeyBindings, so swapping
     * two of them at a call site still compiles; the order must match the field names.
     */
    public ActivityPinBinding(LinearLayout root, ImageView dot0, ImageView dot1, ImageView dot2, ImageView dot3,
            KeyPadKeyBinding key0, KeyPadKeyBinding key1, KeyPadKeyBinding key2, KeyPadKeyBinding key3,
            KeyPadKeyBinding key4, KeyPadKeyBinding key5, KeyPadKeyBinding key6, KeyPadKeyBinding key7,
            KeyPadKeyBinding key8, KeyPadKeyBinding key9, ImageButton backspaceButton, TextView pinError,
            TextView pinTitle) {
        this.root = root;
        this.dot0 = dot0;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.backspaceButton = backspaceButton;
        this.pinError = pinError;
        this.pinTitle = pinTitle;
    }
}
