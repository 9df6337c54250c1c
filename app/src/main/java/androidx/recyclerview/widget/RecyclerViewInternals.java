// Reaches RecyclerView's package-private mRecycler, mState and smoothScrollBy, for the unnamed.RecyclerViewAccessibilityDelegate copy.
package androidx.recyclerview.widget;

public final class RecyclerViewInternals {
    public static RecyclerView.Recycler recycler(RecyclerView recyclerView) {
        return recyclerView.mRecycler;
    }

    public static RecyclerView.State state(RecyclerView recyclerView) {
        return recyclerView.mState;
    }

    public static void smoothScrollBy(RecyclerView recyclerView, int dx, int dy, boolean withNestedScrolling) {
        recyclerView.smoothScrollBy(dx, dy, null, RecyclerView.UNDEFINED_DURATION, withNestedScrolling);
    }
}
