// Stands in for DefaultItemAnimator.ChangeInfo, which is package-private.
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChangeInfo {
    public ViewHolder oldHolder;
    public ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
