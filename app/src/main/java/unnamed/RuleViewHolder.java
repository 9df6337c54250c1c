package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the rules list (CategoryRuleAdapter in rule mode). */
public final class RuleViewHolder extends RecyclerView.ViewHolder {
    public final CategoryRuleAdapter adapter;
    public final ListItemBinding binding;

    public RuleViewHolder(CategoryRuleAdapter adapter, ListItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
