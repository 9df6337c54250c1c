/*
 * Holds the four views of one inflated category detail layout as final fields, so callers reach
 * them without repeated lookups. The constructor only stores its arguments and checks none of
 * them.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_category_detail, which CategoryDetailActivity looks up in onCreate. */
public final class ActivityCategoryDetailBinding {
    public final LinearLayout root;
    public final ImageButton backButton;
    public final TextView categoryTitle;
    public final RecyclerView recordsList;

    public ActivityCategoryDetailBinding(LinearLayout root, ImageButton backButton, TextView categoryTitle, RecyclerView recordsList) {
        this.root = root;
        this.backButton = backButton;
        this.categoryTitle = categoryTitle;
        this.recordsList = recordsList;
    }
}
