// Stands in for RecyclerViewAccessibilityDelegate.ItemDelegate, whose constructor takes only the real delegate.
package unnamed;

import androidx.core.view.AccessibilityDelegateCompat;

public final class ItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final RecyclerViewAccessibilityDelegate recyclerViewDelegate;

    public ItemAccessibilityDelegate(RecyclerViewAccessibilityDelegate recyclerViewDelegate) {
        this.recyclerViewDelegate = recyclerViewDelegate;
    }
}
