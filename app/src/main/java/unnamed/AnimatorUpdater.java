/*
 * Pushes each frame's animated value from a ValueAnimator onto the delegate's target view: mode 0
 * sets alpha, and any other mode sets X and Y scale to the same value, so one listener class
 * serves both fade and uniform scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FadeScaleViewDelegate delegate;
    public final byte mode;

    public AnimatorUpdater(FadeScaleViewDelegate viewDelegate, byte mode) {
        this.mode = mode;
        delegate = viewDelegate;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedViewDelegate viewDelegate = delegate;
        switch (mode) {
            case 0: {
                // The animator must produce Float values, or this cast fails.
                float alpha = (Float) valueAnimator.getAnimatedValue();
                viewDelegate.targetView.setAlpha(alpha);
                return;
            }
            default: {
                float scale = (Float) valueAnimator.getAnimatedValue();
                View view = viewDelegate.targetView;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
            }
        }
    }
}
