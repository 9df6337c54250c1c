/*
 * Handles both the inbox buttons' clicks and the clicks on the popup these buttons open; kind
 * decides which button an instance serves. For kind 2, showActions builds a popup whose move
 * submenu lists the view model's current categories and saves that list in shownCategories.
 * onMenuItemClick later maps the chosen item ID back to that list. Read, archive, delete and move
 * each run as an InboxActionTask in the view model's scope. Export goes to a TaskDispatcher, and
 * import launches the fragment's importLauncher with the JSON MIME type.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.mitetro.notify.R;
import com.mitetro.notify.ui.inbox.InboxFragment;

import java.util.List;

/**
 * The inbox buttons, by kind: 0 opens the system's notification access settings, 1 cancels the
 * selection, 2 opens the selection's actions (read, archive, move, delete, export, import), 3 opens
 * search.
 */
public final class ActionClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Menu item IDs; they must stay apart from MOVE_NO_CATEGORY and the IDs that follow it, or
     * onMenuItemClick would take a category for an action.
     */
    private static final int ACTION_READ = 1;
    private static final int ACTION_ARCHIVE = 2;
    private static final int ACTION_MOVE = 3;
    private static final int ACTION_DELETE = 4;
    private static final int ACTION_EXPORT = 5;
    private static final int ACTION_IMPORT = 6;
    /** The "no category" entry of the move menu; the categories follow it in list order. */
    private static final int MOVE_NO_CATEGORY = 100;

    public final InboxFragment fragment;
    /**
     * Read in onClick. Any value other than 0, 1 or 2 opens search.
     */
    public final byte kind;
    /** The categories the move menu shows, in its order. */
    private List<UserCategory> shownCategories;

    public ActionClickListener(InboxFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
            case 1:
                this.fragment.getViewModel().clearSelection();
                break;
            case 2:
                showActions(view);
                break;
            // Kind 3, and any other unmatched kind, navigates to nav_search.
            default:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.nav_search);
                break;
        }
    }

    private void showActions(View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, ACTION_READ, Menu.NONE, R.string.inbox_action_read);
        menu.add(Menu.NONE, ACTION_ARCHIVE, Menu.NONE, R.string.inbox_action_archive);
        SubMenu move = menu.addSubMenu(Menu.NONE, ACTION_MOVE, Menu.NONE, R.string.inbox_action_move);
        move.add(Menu.NONE, MOVE_NO_CATEGORY, Menu.NONE, R.string.inbox_no_category);
        // Saved here, on every opening of the menu, so that onMenuItemClick resolves the chosen
        // category against the list the menu was built from, not by reading the view model again.
        this.shownCategories = this.fragment.getViewModel().getCategories().getValue();
        for (int i = 0; i < this.shownCategories.size(); i++) {
            // Category i gets ID MOVE_NO_CATEGORY + 1 + i; with two categories, they get 101 and
            // 102.
            move.add(Menu.NONE, MOVE_NO_CATEGORY + 1 + i, Menu.NONE, this.shownCategories.get(i).name);
        }
        menu.add(Menu.NONE, ACTION_DELETE, Menu.NONE, R.string.inbox_action_delete);
        menu.add(Menu.NONE, ACTION_EXPORT, Menu.NONE, R.string.inbox_action_export);
        menu.add(Menu.NONE, ACTION_IMPORT, Menu.NONE, R.string.inbox_action_import);
        // This same instance takes the menu clicks, so the shownCategories set above is the list
        // they see.
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        InboxViewModel viewModel = this.fragment.getViewModel();
        int id = item.getItemId();
        switch (id) {
            case ACTION_READ:
                launch(viewModel, null, InboxActionTask.READ);
                return true;
            case ACTION_ARCHIVE:
                launch(viewModel, null, InboxActionTask.ARCHIVE);
                return true;
            case ACTION_MOVE:
                // Opens the submenu of categories.
                return false;
            case ACTION_DELETE:
                launch(viewModel, null, InboxActionTask.DELETE);
                return true;
            case ACTION_EXPORT:
                // Export is handed to a TaskDispatcher for this fragment, not to an
                // InboxActionTask.
                new TaskDispatcher(this.fragment, (byte) 3).invoke();
                return true;
            case ACTION_IMPORT:
                this.fragment.importLauncher.launch(new String[]{"application/json"});
                return true;
            default:
                // Trace for an ID: 102 gives index 102 - 100 - 1 = 1, the second category shown.
                // MOVE_NO_CATEGORY itself moves with a null argument.
                if (id == MOVE_NO_CATEGORY) {
                    launch(viewModel, null, InboxActionTask.MOVE);
                } else {
                    launch(viewModel, this.shownCategories.get(id - MOVE_NO_CATEGORY - 1).id, InboxActionTask.MOVE);
                }
                return true;
        }
    }

    /**
     * argument is the target category id, or null. The task runs in viewModelScope, so it keeps
     * running until the view model is cleared. It gets the application context, not the fragment.
     */
    private void launch(InboxViewModel viewModel, Object argument, byte kind) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new InboxActionTask(viewModel, this.fragment.requireContext().getApplicationContext(), argument, kind), 3);
    }
}
