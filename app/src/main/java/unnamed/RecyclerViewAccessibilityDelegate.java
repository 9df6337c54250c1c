/*
 * Supplies accessibility data and actions for a RecyclerView: scroll actions and the scrollable
 * flag, row and column counts from the layout manager, and page-sized scrolling on request. Each
 * method lets the base delegate act first, then skips its own work while adapter updates are
 * pending or no layout manager is set. The constructor also creates an item delegate bound to this
 * object. Recycler and state come from RecyclerViewInternals.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewInternals;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ItemAccessibilityDelegate itemDelegate;
    public final RecyclerView recyclerView;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The item delegate is built here with a reference back to this delegate, so the two share
        // one RecyclerView.
        this.itemDelegate = new ItemAccessibilityDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Other views, and pending adapter updates, skip the layout manager's event setup.
        if (!(view instanceof RecyclerView) || this.recyclerView.hasPendingAdapterUpdates()) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        // The raw node is taken before super runs, and both objects refer to the same node, so
        // flags set on it later show through nodeInfo.
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.unwrap();
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        RecyclerView recyclerView = this.recyclerView;
        // While adapter updates are pending, the layout may not match the data, so only the base
        // info is kept.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Recycler recycler = RecyclerViewInternals.recycler(recyclerView);
        RecyclerView.State state = RecyclerViewInternals.state(recyclerView);
        // A direction of -1 asks about scrolling toward the start, and either axis is enough to
        // offer a backward scroll.
        if (recyclerView.canScrollVertically(-1) || recyclerView.canScrollHorizontally(-1)) {
            nodeInfo.addAction(8192);
            accessibilityNodeInfo.setScrollable(true);
        }
        // A direction of 1 asks about scrolling toward the end, and either axis is enough to offer
        // a forward scroll.
        if (recyclerView.canScrollVertically(1) || recyclerView.canScrollHorizontally(1)) {
            nodeInfo.addAction(4096);
            accessibilityNodeInfo.setScrollable(true);
        }
        // The row and column counts come from the layout manager; false marks the collection as
        // not hierarchical, and the last argument is the selection mode, passed as 0.
        accessibilityNodeInfo.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(
                layoutManager.getRowCountForAccessibility(recycler, state),
                layoutManager.getColumnCountForAccessibility(recycler, state), false, 0));
    }

    // Action 4096 scrolls forward and 8192 scrolls backward by one page.
    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        int hScroll;
        int vScroll;
        // An action the base delegate handles wins, and the code below runs only when it returns
        // false.
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Recycler recycler = RecyclerViewInternals.recycler(recyclerView);
        // Any other action leaves both distances at 0, so the method returns false.
        if (action != 4096) {
            if (action != 8192) {
                vScroll = 0;
                hScroll = 0;
            } else {
                if (recyclerView.canScrollVertically(-1)) {
                    // A page is the layout manager's height minus top and bottom padding, negated
                    // to move backward; height 1000 with padding 20 and 30 gives -950.
                    vScroll = -(layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom());
                } else {
                    vScroll = 0;
                }
                if (recyclerView.canScrollHorizontally(-1)) {
                    hScroll = -(layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight());
                } else {
                    hScroll = 0;
                }
            }
        } else {
            if (recyclerView.canScrollVertically(1)) {
                vScroll = layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
            } else {
                vScroll = 0;
            }
            if (recyclerView.canScrollHorizontally(1)) {
                // For example, a width of 600 with left and right padding of 16 gives an hScroll
                // of 568.
                hScroll = layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            } else {
                hScroll = 0;
            }
        }
        // Each axis moves only if it can scroll that way, so a list that scrolls only vertically
        // gets an hScroll of 0; with nothing to scroll, false is returned.
        if (vScroll != 0 || hScroll != 0) {
            RecyclerViewInternals.smoothScrollBy(recyclerView, hScroll, vScroll, true);
            return true;
        }
        return false;
    }
}
