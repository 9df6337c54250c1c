/*
 * A menu shown as a list, with show, dismiss, visibility and ListView access.
 */
package unnamed;

import android.widget.ListView;

public interface ShowableListMenu {
    boolean isShowing();

    void show();

    void dismiss();

    ListView getListView();
}
