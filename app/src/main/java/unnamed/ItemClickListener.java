/*
 * Forwards a click on a rule row to the owning adapter's callbacks, passing along the rule this
 * listener was built with.
 */
package unnamed;

import android.view.View;

// Click listener for a rule row: mode 0 handles the delete button, mode 1 the row itself.
public final class ItemClickListener implements View.OnClickListener {
    public final Rule rule;
    public final CategoryRuleAdapter adapter;
    public final byte mode;

    public ItemClickListener(CategoryRuleAdapter categoryRuleAdapter, Rule rule, byte mode) {
        this.mode = mode;
        this.adapter = categoryRuleAdapter;
        this.rule = rule;
    }

    @Override
    public final void onClick(View view) {
        // The rule is fixed when onBindViewHolder creates this listener, and each bind makes new
        // listeners, so a recycled row never acts on a stale rule.
        Rule item = this.rule;
        final CategoryRuleAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                ((RuleDeleteCallback) adapter.buttonCallback).invoke(item);
                return;
            }
            // Every mode other than 0 opens the rule for editing, so unknown values act like mode
            // 1.
            default: {
                ((RuleEditCallback) adapter.rowCallback).invoke(item);
                return;
            }
        }
    }
}
