package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A long press on a category row: calls the adapter's second callback with the row's category. */
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final byte mode;
    public final CategoryRuleAdapter owner;
    public final CategoryItem item;

    public LongClickDispatcher(CategoryRuleAdapter owner, CategoryItem item, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((Function1) this.owner.longPressOrToggleCallback).invoke(this.item);
        return true;
    }
}
