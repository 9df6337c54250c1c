/*
 * Forwards a click to one of the owning adapter's callbacks, passing along the item this listener
 * was built for.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener
{
	public final byte mode;
	public final CategoryRuleAdapter owner;
	public final CategoryItem item;

	public ClickDispatcher(final CategoryRuleAdapter owner, final CategoryItem item, final byte mode) {
		this.mode = mode;
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(final View view) {
		// Mode 0 calls buttonCallback and any other mode calls rowCallback; the clicked view
		// itself is ignored.
		switch (this.mode) {
			default: {
				this.owner.rowCallback.invoke(this.item);
				return;
			}
			case 0: {
				this.owner.buttonCallback.invoke(this.item);
				return;
			}
		}
	}
}
