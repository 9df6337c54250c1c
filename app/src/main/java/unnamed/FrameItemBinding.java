// Stands in for the view binding (its layout is unknown) whose root FrameViewHolder holds.
package unnamed;

import android.view.View;

public final class FrameItemBinding
{
	public final View root;

	public FrameItemBinding(final View root) {
		this.root = root;
	}
}
