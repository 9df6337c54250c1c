/*
 * Inflates the rules list layout and looks for its two children in turn: first the add button,
 * then the list. The first one missing is reported by resource name through Check.fail. Otherwise
 * the method returns a binding holding the root and both views, and RulesActivity sets that root
 * as its content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitetro.notify.R;

/** The views of activity_rules, the rules list. */
public final class ActivityRulesBinding {
    public final LinearLayout root;
    public final FloatingActionButton addRuleFab;
    public final RecyclerView rulesList;

    public ActivityRulesBinding(LinearLayout root, FloatingActionButton addRuleFab, RecyclerView rulesList) {
        this.root = root;
        this.addRuleFab = addRuleFab;
        this.rulesList = rulesList;
    }

    public static ActivityRulesBinding inflate(LayoutInflater inflater) {
        // No parent and not attached: the caller's setContentView attaches the root.
        View view = inflater.inflate(R.layout.activity_rules, null, false);
        int id = R.id.add_rule_fab;
        FloatingActionButton addRuleFab = (FloatingActionButton) AndroidCompat.findChildViewById(view, id);
        if (addRuleFab != null) {
            id = R.id.rules_list;
            RecyclerView rulesList = (RecyclerView) AndroidCompat.findChildViewById(view, id);
            if (rulesList != null) {
                // The root is cast to LinearLayout; a layout with another root type throws
                // ClassCastException.
                return new ActivityRulesBinding((LinearLayout) view, addRuleFab, rulesList);
            }
        }
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
