// Stands in for AppCompat's ResourceManagerInternal.tintDrawable, which is package-private.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class qf0
{
	/**
	 * Tints with the list's color for the state (mode SRC_IN when none is set), or clears the
	 * filter when the info has neither a list nor a mode.
	 */
	public static void i(final Drawable drawable, final zo0 tint, final int[] state) {
		if (tint.d || tint.c) {
			final ColorStateList list = tint.d ? tint.a : null;
			final PorterDuff.Mode mode = tint.c ? tint.b : PorterDuff.Mode.SRC_IN;
			drawable.setColorFilter(list == null || mode == null ? null
					: new PorterDuffColorFilter(list.getColorForState(state, 0), mode));
		}
		else {
			drawable.clearColorFilter();
		}
	}
}
