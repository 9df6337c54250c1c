package unnamed;

import android.widget.FrameLayout;

public final class FrameViewHolder extends BaseViewHolder
{
	public final FrameItemBinding binding;

	public FrameViewHolder(final FrameItemBinding binding) {
		// The binding's root must be a FrameLayout, or the cast fails.
		super((FrameLayout)binding.root);
		this.binding = binding;
	}
}
