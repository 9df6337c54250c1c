/*
 * Sets a NestedScrollView's frame content velocity, silently skipping the call when the running
 * library lacks it and a LinkageError is thrown.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public abstract class ScrollVelocityHelper {
    public static void setVelocitySafely(NestedScrollView nestedScrollView, float velocity) {
        try {
            nestedScrollView.setFrameContentVelocity(velocity);
        } catch (LinkageError unused) {
        }
    }
}
