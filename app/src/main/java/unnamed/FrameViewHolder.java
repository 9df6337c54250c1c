package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FrameViewHolder extends ViewHolder
{
	public final FrameItemBinding binding;

	public FrameViewHolder(final FrameItemBinding binding) {
		// The binding's root must be a FrameLayout, or the cast fails.
		super((FrameLayout)binding.root);
		this.binding = binding;
	}
}
