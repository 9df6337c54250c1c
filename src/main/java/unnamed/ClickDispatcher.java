package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener
{
	public final byte mode;
	public final CategoryRuleAdapter owner;
	public final RuleItem item;

	public ClickDispatcher(final CategoryRuleAdapter owner, final RuleItem item, final byte mode) {
		this.mode = mode;
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(final View view) {
		switch (this.mode) {
			default: {
				((ItemCallback)this.owner.categoryCallbacks).onItemClick(this.item);
				return;
			}
			case 0: {
				((ItemCallback)this.owner.actionCallbacks).onItemClick(this.item);
				return;
			}
		}
	}
}
