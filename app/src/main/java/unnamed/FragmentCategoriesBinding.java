/*
 * Keeps the categories screen's root, empty-state text, list and create button as final fields, so
 * the fragment reaches each view directly after one lookup. The constructor only stores what it is
 * given and checks nothing, so a null view passed in stays null.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of fragment_categories, which CategoriesFragment looks up in onCreateView. */
public final class FragmentCategoriesBinding {
    public final LinearLayout root;
    public final TextView emptyText;
    public final RecyclerView list;
    public final FloatingActionButton createCategoryFab;

    public FragmentCategoriesBinding(LinearLayout root, TextView emptyText, RecyclerView list, FloatingActionButton createCategoryFab) {
        this.root = root;
        this.emptyText = emptyText;
        this.list = list;
        this.createCategoryFab = createCategoryFab;
    }
}
