// Stands in for RecyclerView.ItemAnimator as ItemChangeAnimator extends it: the real one's mFinishedListeners is private and
// it has abstract animations (appearance, disappearance, persistence, runPendingAnimations) that the copy does not implement.
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public abstract class BaseItemAnimator {
    public final ArrayList mFinishedListeners = new ArrayList();

    public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    public final void dispatchAnimationFinished(ViewHolder holder) {
    }

    public abstract void endAnimation(ViewHolder holder);

    public abstract void endAnimations();

    public abstract boolean isRunning();
}
