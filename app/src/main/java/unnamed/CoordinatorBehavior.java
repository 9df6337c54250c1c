/*
 * Gives a CoordinatorLayout child behavior do-nothing defaults. Every boolean hook returns false,
 * meaning not handled, and every void hook is empty except onNestedScroll, which claims all
 * leftover scroll. Saved state defaults to the empty base state. A subclass overrides only the
 * hooks it needs.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public boolean getInsetDodgeRect(View view, Rect rect) {
        return false;
    }

    public boolean layoutDependsOn(View view, View view2) {
        return false;
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Returning false leaves it to the layout to place the child itself.
     */
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        return false;
    }

    /**
     * False lets the layout measure the child in its usual way.
     */
    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        return false;
    }

    public boolean onNestedPreFling(View view) {
        return false;
    }

    public void onNestedPreScroll(View view, View view2, int i, int[] iArr, int i2) {
    }

    // Reports the unconsumed distances as consumed.
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, int i, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
        // consumed holds x then y. The values are added, not overwritten, so earlier consumption is
        // kept.
        consumed[0] = consumed[0] + dxUnconsumed;
        // For example, consumed {0, 5} with dyUnconsumed 10 and dxUnconsumed 0 becomes {0, 15}.
        consumed[1] = consumed[1] + dyUnconsumed;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View view, Rect rect) {
        return false;
    }

    public void onRestoreInstanceState(View view, Parcelable parcelable) {
    }

    public Parcelable onSaveInstanceState(View view) {
        // EMPTY_STATE means there is no saved data, and onRestoreInstanceState ignores whatever it
        // is given.
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * Returning false declines nested scrolls, so the nested scroll callbacks are not sent to this
     * behavior unless a subclass accepts them.
     */
    public boolean onStartNestedScroll(View view, int i, int i2) {
        return false;
    }

    public void onStopNestedScroll(View view, View view2, int type) {
    }

    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return false;
    }
}
