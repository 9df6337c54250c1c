/*
 * Holds the bottom bar's root and its three tab rows, already found by whoever builds it; the
 * constructor only stores them.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_main's bottom bar (bottom_nav): its three tab rows. */
public final class BottomNavBinding {
    public final ConstraintLayout root;
    public final LinearLayout categoriesItem;
    public final LinearLayout inboxItem;
    public final LinearLayout settingsItem;

    public BottomNavBinding(ConstraintLayout root, LinearLayout categoriesItem, LinearLayout inboxItem,
            LinearLayout settingsItem) {
        this.root = root;
        this.categoriesItem = categoriesItem;
        this.inboxItem = inboxItem;
        this.settingsItem = settingsItem;
    }
}
