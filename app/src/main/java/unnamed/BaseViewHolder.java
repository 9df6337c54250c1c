// Stands in for RecyclerView.ViewHolder, the base FrameViewHolder extends (kept by name, so its class line stays).
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
{
	public BaseViewHolder(final View itemView) {
		super(itemView);
	}
}
