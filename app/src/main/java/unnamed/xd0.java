// Stands in for RecyclerView's ItemAnimator/SimpleItemAnimator under its R8 names, as ItemChangeAnimator extends it.
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import java.util.ArrayList;

public abstract class xd0 {
    // mFinishedListeners
    public final ArrayList b = new ArrayList();

    // animateChange(oldHolder, newHolder, preInfo, postInfo)
    public abstract boolean a(ne0 oldHolder, ne0 newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    // dispatchAnimationFinished(holder)
    public final void c(ne0 holder) {
    }

    // endAnimation(holder)
    public abstract void d(ne0 holder);

    // endAnimations()
    public abstract void e();

    // isRunning()
    public abstract boolean f();
}
