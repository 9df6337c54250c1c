/*
 * Derives one float measurement from a rectangle; each implementer chooses which.
 */
package unnamed;

import android.graphics.RectF;

public interface RectValueProvider {
    float measure(RectF rectF);
}
