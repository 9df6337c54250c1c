/*
 * Acts as a Kotlin predicate over string keys that answers true when the wrapped bundle does not
 * contain the given key.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public final class BundleKeyFilter implements Function1
{
	public final byte mode;
	public final Bundle bundle;

	public BundleKeyFilter(final Bundle bundle, final byte mode) {
		this.mode = mode;
		this.bundle = bundle;
	}

	@Override
	public final Object invoke(final Object o) {
		boolean b = true;
		// Mode 0 and every other mode run the same test, so mode never changes the result; a null
		// or non-String argument throws.
		switch (this.mode) {
			default: {
				final BaseBundle bundle = (BaseBundle)this.bundle;
				final String str = (String)o;
				str.getClass();
				b = !bundle.containsKey(str);
				return b;
			}
			case 0: {
				final BaseBundle bundle2 = (BaseBundle)this.bundle;
				final String str2 = (String)o;
				str2.getClass();
				b = !bundle2.containsKey(str2);
				return b;
			}
		}
	}
}
