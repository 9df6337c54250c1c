/*
 * Keeps a rectangle in state; when it is non-empty, stroke drawing is clipped so the outline skips
 * that area. state must be assigned before drawing or setClipBounds, since neither checks it for
 * null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

// Shape drawable that leaves out a cut-out rectangle when drawing its shape.
public final class ClippedDrawable extends MaterialShapeDrawable {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public RectFConstantState state;

    public ClippedDrawable(MaterialShapeDrawable.MaterialShapeDrawableState constantState) {
        super(constantState);
    }

    @Override
    public final void drawStrokeShape(Canvas canvas) {
        if (state.bounds.isEmpty()) {
            super.drawStrokeShape(canvas);
        } else {
            // save and restore bracket the clip so it does not affect anything drawn after the
            // stroke.
            canvas.save();
            canvas.clipOutRect(state.bounds);
            super.drawStrokeShape(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        this.state = new RectFConstantState(this.state);
        return this;
    }

    public final void setClipBounds(float left, float top, float right, float bottom) {
        RectF rectF = this.state.bounds;
        // Unchanged bounds return early, skipping an invalidation and redraw.
        if (left == rectF.left && top == rectF.top && right == rectF.right && bottom == rectF.bottom) {
            return;
        }
        rectF.set(left, top, right, bottom);
        invalidateSelf();
    }
}
