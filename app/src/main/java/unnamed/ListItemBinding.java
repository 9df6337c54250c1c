package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The views of a row of CategoryRuleAdapter, in the alphabetical order of their ids: for
 * item_category count, icon, more button and name; for item_rule delete button, enabled switch,
 * name and summary. Readers cast each view to its type.
 */
public final class ListItemBinding {
    public final LinearLayout root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;

    public ListItemBinding(LinearLayout root, View first, View second, View third, View fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
