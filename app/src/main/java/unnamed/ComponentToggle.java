package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public abstract class ComponentToggle
{
	static {
		Logger.tagWithPrefix("PackageManagerHelper");
	}

	public static void setComponentEnabled(final Context context, final Class clazz, final boolean enabled) {
		try {
			final String name = clazz.getName();
			final int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
			// Only state 1 (ENABLED) counts as enabled, so a component in the default state 0 is
			// written when enabling.
			final boolean isEnabled = componentEnabledSetting != 0 && componentEnabledSetting == 1;
			if (enabled == isEnabled) {
				Logger.get().getClass();
				return;
			}
			final PackageManager packageManager = context.getPackageManager();
			final ComponentName componentName = new ComponentName(context, clazz.getName());
			int state;
			if (enabled) {
				state = 1;
			}
			else {
				state = 2;
			}
			// Flag 1 is PackageManager.DONT_KILL_APP. Any exception in this method is caught and
			// not rethrown.
			packageManager.setComponentEnabledSetting(componentName, state, 1);
			Logger.get().getClass();
		}
		catch (final Exception ex) {
			Logger.get().getClass();
		}
	}
}
