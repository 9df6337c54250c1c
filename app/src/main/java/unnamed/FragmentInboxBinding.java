/*
 * Holds the inbox screen's views as final fields, each set once by the constructor from the
 * parameter of the same name. The constructor checks nothing, so whoever builds the binding must
 * pass every view already found in the layout. getRoot hands back the top LinearLayout.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/** The views of fragment_inbox that InboxFragment and its listeners use. */
public final class FragmentInboxBinding {
    public final LinearLayout root;
    public final TextView accessBanner;
    /**
     * The four chips match the four filters that FilterChangeListener can set: All, Archive,
     * Important and Later.
     */
    public final Chip chipAll;
    public final Chip chipArchive;
    public final Chip chipImportant;
    public final Chip chipLater;
    public final LinearLayout emptyState;
    public final MaterialButton grantAccessButton;
    public final RecyclerView notificationsList;
    public final ImageButton searchButton;
    /**
     * The selection bar, its actions button, its cancel button and the count text are four
     * separate fields. Code that changes the selection reaches each of them directly.
     */
    public final LinearLayout selectionActionBar;
    public final MaterialButton selectionActionsButton;
    public final ImageButton selectionCancelButton;
    public final TextView selectionCount;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentInboxBinding(LinearLayout root, TextView accessBanner, Chip chipAll, Chip chipArchive,
            Chip chipImportant, Chip chipLater, LinearLayout emptyState, MaterialButton grantAccessButton,
            RecyclerView notificationsList, ImageButton searchButton, LinearLayout selectionActionBar,
            MaterialButton selectionActionsButton, ImageButton selectionCancelButton, TextView selectionCount,
            SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.accessBanner = accessBanner;
        this.chipAll = chipAll;
        this.chipArchive = chipArchive;
        this.chipImportant = chipImportant;
        this.chipLater = chipLater;
        this.emptyState = emptyState;
        this.grantAccessButton = grantAccessButton;
        this.notificationsList = notificationsList;
        this.searchButton = searchButton;
        this.selectionActionBar = selectionActionBar;
        this.selectionActionsButton = selectionActionsButton;
        this.selectionCancelButton = selectionCancelButton;
        this.selectionCount = selectionCount;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Returns the same object as the root field.
     */
    public LinearLayout getRoot() {
        return this.root;
    }
}
