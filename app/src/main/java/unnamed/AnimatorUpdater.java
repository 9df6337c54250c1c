package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Mode 0 applies the animated value as alpha. Any other mode applies it to both scale axes. The
 * value must be a Float.
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FadeScaleViewDelegate behavior;
    public final byte mode;

    public AnimatorUpdater(FadeScaleViewDelegate searchViewAnimationHelper, byte mode) {
        this.mode = mode;
        behavior = searchViewAnimationHelper;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedViewDelegate rootView = behavior;
        switch (mode) {
            case 0: {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                rootView.targetView.setAlpha(alpha);
                return;
            }
            default: {
                float scale = (Float) valueAnimator.getAnimatedValue();
                View rootView2 = rootView.targetView;
                rootView2.setScaleX(scale);
                rootView2.setScaleY(scale);
                return;
            }
        }
    }
}
