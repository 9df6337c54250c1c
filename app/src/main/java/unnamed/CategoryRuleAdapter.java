/*
 * Binds a RecyclerView list whose rows are either user categories or rules, chosen once by which
 * constructor runs and fixed in mode. onCreateViewHolder inflates the matching layout and packs
 * its four child views into a ListItemBinding. onBindViewHolder reads the row's item from items,
 * fills those views and attaches click, long-click and switch listeners that carry the owning
 * adapter and the item. Rule rows parse the rule's condition and action JSON to build a one-line
 * summary. The list is swapped by assigning items, which starts as an empty immutable list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mitetro.notify.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONObject;

// List adapter for user categories (mode 0) and rules (mode 1).
public final class CategoryRuleAdapter extends RecyclerView.Adapter {
    public final Function1 rowCallback;
    /**
     * Typed Object because it holds a CategoryClickListeners in category mode and a
     * RuleToggleCallback in rule mode.
     */
    public final Object longPressOrToggleCallback;
    public final Function1 buttonCallback;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount; each element must match the
     * mode, CategoryItem for mode 0 and Rule for mode 1, or the casts fail.
     */
    public List items;
    /**
     * 0 for categories, 1 for rules; every switch in this class treats any value other than 0 as
     * rules.
     */
    public final byte mode;

    /**
     * Category mode; all three callbacks share the CategoryClickListeners type.
     */
    public CategoryRuleAdapter(CategoryClickListeners row, CategoryClickListeners longPressOrToggle, CategoryClickListeners button) {
        mode = 0;
        rowCallback = row;
        longPressOrToggleCallback = longPressOrToggle;
        buttonCallback = button;
        items = Collections.emptyList();
    }

    /**
     * Rule mode: edit, toggle and delete. ItemClickListener casts rowCallback to RuleEditCallback and
     * buttonCallback to RuleDeleteCallback, so only adapters built here may back rule rows.
     */
    public CategoryRuleAdapter(RuleEditCallback row, RuleToggleCallback longPressOrToggle, RuleDeleteCallback button) {
        mode = 1;
        rowCallback = row;
        longPressOrToggleCallback = longPressOrToggle;
        buttonCallback = button;
        items = Collections.emptyList();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                CategoryItem category = (CategoryItem) items.get(position);
                // For category layouts, binding.first is the count, second the icon, third the
                // more button and fourth the name, matching onCreateViewHolder.
                ListItemBinding binding = categoryHolder.binding;
                ((ImageView) binding.second).setImageResource(R.drawable.ic_category_other);
                ((TextView) binding.fourth).setText(category.name);
                ((TextView) binding.first).setText(String.valueOf(category.count));
                ImageButton categoryMore = (ImageButton) binding.third;
                // Visibility is set on every bind so a recycled row always shows the button.
                categoryMore.setVisibility(View.VISIBLE);
                // New listeners are attached on every bind with this row's item, so a recycled
                // view never acts on the item it showed before.
                final CategoryRuleAdapter owner = categoryHolder.adapter;
                categoryMore.setOnClickListener(new ClickDispatcher(owner, category, (byte) 0));
                LinearLayout categoryRow = binding.root;
                categoryRow.setOnClickListener(new ClickDispatcher(owner, category, (byte) 1));
                categoryRow.setOnLongClickListener(new LongClickDispatcher(owner, category, (byte) 0));
                return;
            }
            default: {
                RuleViewHolder ruleHolder = (RuleViewHolder) holder;
                Rule rule = (Rule) items.get(position);
                CategoryRuleAdapter owner = ruleHolder.adapter;
                // For rule layouts, first is the delete button, second the switch, third the name
                // and fourth the summary.
                ListItemBinding binding = ruleHolder.binding;
                TextView ruleName = (TextView) binding.third;
                MaterialSwitch ruleEnabled = (MaterialSwitch) binding.second;
                LinearLayout ruleLayout = binding.root;
                ruleName.setText(rule.name);
                TextView ruleSummary = (TextView) binding.fourth;
                Object v;
                // A parse failure of any kind, including malformed JSON, becomes a FailureResult
                // and then null, so a bad rule still binds with empty summary parts.
                try {
                    v = new JSONObject(rule.conditionJson);
                } catch (Throwable error) {
                    v = new FailureResult(error);
                }
                JSONObject conditionJson = (JSONObject) (v instanceof FailureResult ? null : v);
                Object v2;
                try {
                    v2 = new JSONObject(rule.actionJson);
                } catch (Throwable error) {
                    v2 = new FailureResult(error);
                }
                JSONObject actionJson = (JSONObject) (v2 instanceof FailureResult ? null : v2);
                // optString yields an empty string for a missing key, so these null checks matter
                // only when parsing failed.
                String pkg;
                if (conditionJson != null) {
                    pkg = conditionJson.optString("package");
                } else {
                    pkg = null;
                }
                if (pkg == null) {
                    pkg = "";
                }
                String contains;
                if (conditionJson != null) {
                    contains = conditionJson.optString("contains");
                } else {
                    contains = null;
                }
                if (contains == null) {
                    contains = "";
                }
                // When package and text are both present they are joined, e.g. "com.example" and
                // "sale" give "com.example · sale". A blank package uses the text alone, and a
                // blank text keeps the package alone.
                if (!StringsKt.isBlank(pkg) && !StringsKt.isBlank(contains)) {
                    pkg = pkg + " · " + contains;
                } else if (StringsKt.isBlank(pkg)) {
                    pkg = contains;
                }
                // Each true action flag adds one localized label in a fixed order: important,
                // archive, later, then category whenever userCategoryId is present at all.
                List<String> parts = new ArrayList<>();
                if (actionJson != null && actionJson.optBoolean("important")) {
                    parts.add(ruleLayout.getContext().getString(R.string.rule_action_important));
                }
                if (actionJson != null && actionJson.optBoolean("archive")) {
                    parts.add(ruleLayout.getContext().getString(R.string.rule_action_archive));
                }
                if (actionJson != null && actionJson.optBoolean("later")) {
                    parts.add(ruleLayout.getContext().getString(R.string.rule_action_later));
                }
                if (actionJson != null && actionJson.has("userCategoryId")) {
                    parts.add(ruleLayout.getContext().getString(R.string.rule_action_category));
                }
                String actionDesc = String.join(", ", parts);
                // The final text is the prefix, an arrow, then the labels joined by ", "; with no
                // flags set it ends right after the arrow.
                ruleSummary.setText(new StringBuilder(pkg).append(" → ").append(actionDesc).toString());
                // The old listener is removed before setChecked, because setChecked fires the
                // listener, and the one attached on an earlier bind would report a change for the
                // previous rule.
                ruleEnabled.setOnCheckedChangeListener(null);
                ruleEnabled.setChecked(rule.enabled);
                ruleEnabled.setOnCheckedChangeListener(new CheckChangeListener(rule, owner, (byte) 2));
                ((ImageButton) binding.first).setOnClickListener(new ItemClickListener(owner, rule, (byte) 0));
                ruleLayout.setOnClickListener(new ItemClickListener(owner, rule, (byte) 1));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
                // id tracks the view being looked up, so if a lookup returns null the failure
                // message names exactly that missing view.
                int id = R.id.category_count;
                TextView categoryCount = (TextView) AndroidCompat.findChildViewById(view, R.id.category_count);
                if (categoryCount != null) {
                    id = R.id.category_icon;
                    ImageView categoryIcon = (ImageView) AndroidCompat.findChildViewById(view, R.id.category_icon);
                    if (categoryIcon != null) {
                        id = R.id.category_more;
                        ImageButton categoryMore = (ImageButton) AndroidCompat.findChildViewById(view, R.id.category_more);
                        if (categoryMore != null) {
                            id = R.id.category_name;
                            TextView categoryName = (TextView) AndroidCompat.findChildViewById(view, R.id.category_name);
                            if (categoryName != null) {
                                // The inflated layout's root must be a LinearLayout, since it
                                // becomes the binding root.
                                LinearLayout categoryLinearlayout = (LinearLayout) view;
                                ListItemBinding binding = new ListItemBinding(categoryLinearlayout, categoryCount, categoryIcon, categoryMore, categoryName);
                                return new CategoryViewHolder(this, binding);
                            }
                        }
                    }
                }
                Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return null;
            }
            default: {
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false);
                // Same lookup chain for the rule layout, with id2 naming whichever view is
                // missing.
                int id2 = R.id.rule_delete;
                ImageButton ruleDelete = (ImageButton) AndroidCompat.findChildViewById(view2, R.id.rule_delete);
                if (ruleDelete != null) {
                    id2 = R.id.rule_enabled;
                    MaterialSwitch ruleEnabled = (MaterialSwitch) AndroidCompat.findChildViewById(view2, R.id.rule_enabled);
                    if (ruleEnabled != null) {
                        id2 = R.id.rule_name;
                        TextView ruleName = (TextView) AndroidCompat.findChildViewById(view2, R.id.rule_name);
                        if (ruleName != null) {
                            id2 = R.id.rule_summary;
                            TextView ruleSummary = (TextView) AndroidCompat.findChildViewById(view2, R.id.rule_summary);
                            if (ruleSummary != null) {
                                LinearLayout ruleLinearlayout = (LinearLayout) view2;
                                ListItemBinding binding2 = new ListItemBinding(ruleLinearlayout, ruleDelete, ruleEnabled, ruleName, ruleSummary);
                                return new RuleViewHolder(this, binding2);
                            }
                        }
                    }
                }
                Check.fail("Missing required view with ID: ".concat(view2.getResources().getResourceName(id2)));
                return null;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list.
        switch (mode) {
            case 0: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }
}
