// Stands in for AppCompat's ResourceManagerInternal, whose getTintList is package-private.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ResourceDelegate
{
	/**
	 * Knows no tint lists, so it always returns null.
	 */
	public ColorStateList getTintList(final Context context, final int resId) {
		return null;
	}
}
