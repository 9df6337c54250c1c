// Reaches RecyclerView's package-private mRecycler, mState and smoothScrollBy, for the unnamed.RecyclerViewAccessibilityDelegate copy,
// and ViewHolder.shouldIgnore(), for unnamed.ItemChangeAnimator.
package androidx.recyclerview.widget;

/**
 * Sits in RecyclerView's own package so its static methods can reach package-private members; each
 * forwards the call as it is, so a null argument throws NullPointerException at the member access.
 */
public final class RecyclerViewInternals {
    public static RecyclerView.Recycler recycler(RecyclerView recyclerView) {
        return recyclerView.mRecycler;
    }

    public static RecyclerView.State state(RecyclerView recyclerView) {
        return recyclerView.mState;
    }

    public static void smoothScrollBy(RecyclerView recyclerView, int dx, int dy, boolean withNestedScrolling) {
        // Passes no interpolator and RecyclerView.UNDEFINED_DURATION, so RecyclerView chooses the
        // scroll's duration itself.
        recyclerView.smoothScrollBy(dx, dy, null, RecyclerView.UNDEFINED_DURATION, withNestedScrolling);
    }

    public static boolean shouldIgnore(RecyclerView.ViewHolder holder) {
        return holder.shouldIgnore();
    }
}
