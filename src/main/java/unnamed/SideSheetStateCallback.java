package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateCallback implements ViewAction {
    public final SideSheetBehavior behavior;
    public final byte state;

    public SideSheetStateCallback(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = (byte) i;
    }

    @Override 
    public final boolean settle(View child) {
        byte i = this.state;
        // Dragging and settling are transient states and are rejected with
        // IllegalArgumentException.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(Strings.appendAndBuild(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        SideSheetBehavior sideSheetBehavior = this.behavior;
        final Reference reference = sideSheetBehavior.p;
        // With no view referenced yet, the state is stored directly without animating.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.r(i);
            return true;
        }
        View view = (View) sideSheetBehavior.p.get();
        final StateRunnable settleTask = new StateRunnable(sideSheetBehavior, i, (byte) 1);
        ViewParent parent = view.getParent();
        if (parent != null) {
            // If a layout pass is pending and the view is attached, settling is posted to run
            // after layout; otherwise it runs immediately. Either way the method returns true.
            if (parent.isLayoutRequested()) {
                if (view.isAttachedToWindow()) {
                    view.post(settleTask);
                    return true;
                }
            }
        }
        settleTask.run();
        return true;
    }
}
