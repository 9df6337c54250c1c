/*
 * Shape drawable constant state that also carries a RectF; newDrawable makes a ClippedDrawable
 * bound to this state and invalidates it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class RectFConstantState extends ShapeStateAccess.State {
    public final RectF bounds;

    public RectFConstantState(RectFConstantState other) {
        super(other);
        // The RectF object is shared with other, not copied.
        this.bounds = other.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        ClippedDrawable drawable = new ClippedDrawable(this);
        drawable.state = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public RectFConstantState(ShapeAppearanceModel shapeAppearanceModel, RectF rect) {
        super(shapeAppearanceModel, null);
        this.bounds = rect;
    }
}
