// Stands in for RecyclerView.ViewHolder as ItemChangeAnimator sees it: a is itemView, n() the package-private shouldIgnore().
package unnamed;

import android.view.View;

public abstract class ne0 {
    public View a;

    public abstract boolean n();
}
