/*
 * Finishes one item animation for ItemChangeAnimator. When the animator ends, the listener
 * detaches itself, tells the owner the holder is done, drops the holder from the owner's pending
 * set and asks the owner to check for completion. Kind 0 tracks mRemoveAnimations and resets alpha
 * at the end, while kind 1 tracks mAddAnimations and resets alpha only on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * The argument order alone picks kind: the first constructor sets 0 and the second sets 1.
 */
public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final View view;
    public final ViewPropertyAnimator viewAnimation;
    public final ViewHolder holder;
    public final ItemChangeAnimator owner;

    public ItemAnimatorListener(ItemChangeAnimator itemChangeAnimator, ViewHolder itemHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.kind = 0;
        this.owner = itemChangeAnimator;
        this.holder = itemHolder;
        this.viewAnimation = viewPropertyAnimator;
        this.view = view;
    }

    public ItemAnimatorListener(ItemChangeAnimator itemChangeAnimator, ViewHolder itemHolder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.kind = 1;
        this.owner = itemChangeAnimator;
        this.holder = itemHolder;
        this.view = view;
        this.viewAnimation = viewPropertyAnimator;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                // Cancelling a kind 1 animation restores full alpha; onAnimationEnd still runs
                // afterwards.
                this.view.setAlpha(1.0f);
                break;
            // Kind 0 keeps the adapter's default here, so its alpha is reset only in
            // onAnimationEnd.
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // The listener is cleared so that later animations on this view's animator do not
                // call back here.
                this.viewAnimation.setListener(null);
                // The reset comes after the listener is cleared and before the owner is notified,
                // so the view is fully opaque by the time it is reported finished.
                this.view.setAlpha(1.0f);
                this.owner.dispatchAnimationFinished(this.holder);
                // The holder is dispatched and removed before dispatchWhenDone runs.
                this.owner.mRemoveAnimations.remove(this.holder);
                this.owner.dispatchWhenDone();
                break;
            default:
                this.viewAnimation.setListener(null);
                this.owner.dispatchAnimationFinished(this.holder);
                // Kind 1 removes from mAddAnimations instead. Its alpha reset happens only in
                // onAnimationCancel, so a normal end leaves alpha as the animation set it.
                this.owner.mAddAnimations.remove(this.holder);
                this.owner.dispatchWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // Only getClass is called on owner, which throws NullPointerException if owner is
                // null and otherwise has no effect.
                this.owner.getClass();
                break;
            default:
                this.owner.getClass();
                break;
        }
    }
}
