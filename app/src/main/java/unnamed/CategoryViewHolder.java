package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the categories list (CategoryRuleAdapter in category mode). */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryRuleAdapter adapter;
    public final ListItemBinding binding;

    public CategoryViewHolder(CategoryRuleAdapter adapter, ListItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
