// Stands in for DefaultItemAnimator.MoveInfo, which is package-private.
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MoveInfo {
    public ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
