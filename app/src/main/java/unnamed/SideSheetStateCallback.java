/*
 * Accessibility action that moves a side sheet to the state given at construction. DRAGGING and
 * SETTLING are refused with IllegalArgumentException. Any other state is applied right away, or is
 * posted to the sheet's view when that view is attached and its parent has a layout pending.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateCallback implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final byte state;

    public SideSheetStateCallback(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        // The int is narrowed to a byte, so the state constants passed in must fit in a byte.
        this.state = (byte) state;
    }

    @Override 
    public final boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        byte targetState = this.state;
        if (targetState == SideSheetBehavior.STATE_DRAGGING || targetState == SideSheetBehavior.STATE_SETTLING) {
            throw new IllegalArgumentException("STATE_" + (targetState == SideSheetBehavior.STATE_DRAGGING ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        SideSheetBehavior sideSheetBehavior = this.behavior;
        final Reference reference = CoordinatorInternals.viewRef(sideSheetBehavior);
        // With no view yet, or a cleared reference, setState runs directly.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.setState(targetState);
            return true;
        }
        View view = (View) reference.get();
        final Runnable settleTask = () -> sideSheetBehavior.setState(targetState);
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Posting lets the pending layout pass finish before the state changes.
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
