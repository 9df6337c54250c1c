package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectFConstantState extends p30 {
    public final RectF bounds;

    public RectFConstantState(RectFConstantState other) {
        super(other);
        // Shares the same RectF instance, so a change to bounds shows in both states.
        this.bounds = other.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        vj drawable = new vj(this);
        // Points the new drawable back at this state before its first invalidate.
        drawable.H = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public RectFConstantState(ck0 colorBrush, RectF rect) {
        super(colorBrush);
        this.bounds = rect;
    }
}
