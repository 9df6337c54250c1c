package unnamed;

import android.content.Intent;

import com.mitetro.notify.ui.categories.CategoriesFragment;
import com.mitetro.notify.ui.categories.CategoryDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The categories list's callbacks, given a category: kind 0 (a tap on the row) opens its records;
 * kind 1 (a long press) and kind 2 (the more button) open its rename and delete options.
 */
public final class CategoryClickListeners implements Function1<CategoryItem, Unit> {
    public final CategoriesFragment fragment;
    public final byte kind;

    public CategoryClickListeners(CategoriesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(CategoryItem item) {
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent(this.fragment.requireContext(), CategoryDetailActivity.class)
                        .putExtra("user_category_id", item.id)
                        .putExtra("user_category_name", item.name);
                this.fragment.startActivity(intent);
                break;
            }
            default: {
                this.fragment.showCategoryOptions(item);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
