package unnamed;

import android.widget.FrameLayout;

public final class FrameViewHolder extends BaseViewHolder
{
	public final DurationRadioGroup binding;

	public FrameViewHolder(final DurationRadioGroup binding) {
		// The binding's root must be a FrameLayout, or the cast fails.
		super((FrameLayout)binding.root);
		this.binding = binding;
	}
}
