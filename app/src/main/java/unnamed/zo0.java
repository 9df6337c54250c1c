// Stands in for AppCompat's TintInfo under its R8 field names, for the qf0 stand-in.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class zo0
{
	public ColorStateList a;
	public PorterDuff.Mode b;
	public boolean c;
	public boolean d;
}
