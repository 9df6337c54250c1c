// Stands in for the static side of AppCompat's AppCompatDrawableManager (get(), DEFAULT_MODE and the package-private
// tintDrawable); StateHolder is its instance.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintInfo;

public final class ResourceManager
{
	public static final PorterDuff.Mode defaultTintMode = PorterDuff.Mode.SRC_IN;

	private static StateHolder instance;

	public static synchronized StateHolder get() {
		if (instance == null) {
			instance = new StateHolder(new ResourceDelegate());
		}
		return instance;
	}

	/**
	 * Tints with the list's color for the state (the default mode when none is set), or clears the
	 * filter when the info has neither a list nor a mode.
	 */
	public static void tintDrawable(final Drawable drawable, final TintInfo tint, final int[] state) {
		if (tint.mHasTintList || tint.mHasTintMode) {
			final ColorStateList list = tint.mHasTintList ? tint.mTintList : null;
			final PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : defaultTintMode;
			drawable.setColorFilter(list == null || mode == null ? null
					: new PorterDuffColorFilter(list.getColorForState(state, 0), mode));
		}
		else {
			drawable.clearColorFilter();
		}
	}
}
