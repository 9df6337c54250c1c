// Stands in for the static side of AppCompat's AppCompatDrawableManager (get(), DEFAULT_MODE); StateHolder is its instance.
package unnamed;

import android.graphics.PorterDuff;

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
}
