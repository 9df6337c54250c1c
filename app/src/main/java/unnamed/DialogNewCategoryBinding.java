/*
 * Inflates the category name dialog and binds its name input, then the layout around it, in that
 * order. When both are found it returns a binding whose root is the inflated view cast to
 * LinearLayout. When one is missing it reports that view's resource name through Check.fail
 * instead of throwing itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitetro.notify.R;

/** The views of dialog_new_category, the category name dialog of create and rename. */
public final class DialogNewCategoryBinding {
    public final LinearLayout root;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;

    public DialogNewCategoryBinding(LinearLayout root, TextInputEditText nameInput, TextInputLayout nameLayout) {
        this.root = root;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }

    public static DialogNewCategoryBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_new_category, null, false);
        int id = R.id.name_input;
        TextInputEditText nameInput = (TextInputEditText) AndroidCompat.findChildViewById(view, id);
        if (nameInput != null) {
            id = R.id.name_layout;
            TextInputLayout nameLayout = (TextInputLayout) AndroidCompat.findChildViewById(view, id);
            if (nameLayout != null) {
                return new DialogNewCategoryBinding((LinearLayout) view, nameInput, nameLayout);
            }
        }
        // id still holds the id of the lookup that failed. The null return after this line is
        // reached only if Check.fail returns rather than throws.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
