/*
 * Keeps the search screen's root, query field, result list and no-match text as final fields. The
 * constructor stores them without checking any, and getRoot gives back the top LinearLayout.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of fragment_search: the query field, the results and the no-match text. */
public final class FragmentSearchBinding {
    public final LinearLayout root;
    public final TextView emptyText;
    public final RecyclerView resultList;
    public final EditText searchInput;

    public FragmentSearchBinding(LinearLayout root, TextView emptyText, RecyclerView resultList, EditText searchInput) {
        this.root = root;
        this.emptyText = emptyText;
        this.resultList = resultList;
        this.searchInput = searchInput;
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
