/*
 * Animation interpolator that returns (t - 1)^5 + 1, rising steeply at first and easing into 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final byte type;

    public EaseOutQuintInterpolator(byte type) {
        this.type = type;
    }

    @Override
    public final float getInterpolation(float input) {
        // Every type value takes this branch; e.g. input 0.5 gives -0.03125 + 1 = 0.96875.
        switch (type) {
            default:
                float f = input - 1f;
                return (f * f * f * f * f) + 1f;
        }
    }
}
