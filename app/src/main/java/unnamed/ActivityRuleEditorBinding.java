/*
 * Inflates the rule editor layout and keeps its root and eight named child views as final fields.
 * inflate looks the views up one after another, and before each lookup it writes the ID it is
 * about to find into id. Only when all eight are found does it build the binding; otherwise it
 * reports the first missing view's resource name through Check.fail. RuleEditorActivity calls
 * inflate in onCreate and then reads these fields directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.android.material.button.MaterialButton;
import com.mitetro.notify.R;

/** The views of activity_rule_editor: the rule's name, its condition and its action. */
public final class ActivityRuleEditorBinding {
    public final ScrollView root;
    public final CheckBox archiveBox;
    public final Spinner categorySpinner;
    public final EditText containsField;
    public final CheckBox importantBox;
    public final CheckBox laterBox;
    public final EditText nameField;
    public final EditText packageField;
    public final MaterialButton saveButton;

    /**
     * Stores its arguments unchecked. inflate builds a binding only after every lookup has found
     * its view.
     */
    public ActivityRuleEditorBinding(ScrollView root, CheckBox archiveBox, Spinner categorySpinner, EditText containsField, CheckBox importantBox,
            CheckBox laterBox, EditText nameField, EditText packageField, MaterialButton saveButton) {
        this.root = root;
        this.archiveBox = archiveBox;
        this.categorySpinner = categorySpinner;
        this.containsField = containsField;
        this.importantBox = importantBox;
        this.laterBox = laterBox;
        this.nameField = nameField;
        this.packageField = packageField;
        this.saveButton = saveButton;
    }

    public static ActivityRuleEditorBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; RuleEditorActivity attaches the root through
        // setContentView.
        View view = inflater.inflate(R.layout.activity_rule_editor, null, false);
        // Because id names the lookup in progress, it still holds the missing view's ID when the
        // chain breaks. For example, if contains_field is absent, Check.fail reports
        // R.id.contains_field.
        int id = R.id.archive_box;
        CheckBox archiveBox = (CheckBox) AndroidCompat.findChildViewById(view, id);
        if (archiveBox != null) {
            id = R.id.category_spinner;
            Spinner categorySpinner = (Spinner) AndroidCompat.findChildViewById(view, id);
            if (categorySpinner != null) {
                id = R.id.contains_field;
                EditText containsField = (EditText) AndroidCompat.findChildViewById(view, id);
                if (containsField != null) {
                    id = R.id.important_box;
                    CheckBox importantBox = (CheckBox) AndroidCompat.findChildViewById(view, id);
                    if (importantBox != null) {
                        id = R.id.later_box;
                        CheckBox laterBox = (CheckBox) AndroidCompat.findChildViewById(view, id);
                        if (laterBox != null) {
                            id = R.id.name_field;
                            EditText nameField = (EditText) AndroidCompat.findChildViewById(view, id);
                            if (nameField != null) {
                                id = R.id.package_field;
                                EditText packageField = (EditText) AndroidCompat.findChildViewById(view, id);
                                if (packageField != null) {
                                    id = R.id.save_button;
                                    MaterialButton saveButton = (MaterialButton) AndroidCompat.findChildViewById(view, id);
                                    if (saveButton != null) {
                                        // Casts the root to ScrollView, so a layout with another
                                        // root type throws ClassCastException.
                                        return new ActivityRuleEditorBinding((ScrollView) view, archiveBox, categorySpinner, containsField,
                                                importantBox, laterBox, nameField, packageField, saveButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any null lookup; getResourceName turns the int id into its name for the
        // message.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
