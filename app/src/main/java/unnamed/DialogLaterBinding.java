/*
 * Inflates the Later dialog and checks that its three radio buttons exist before handing them out
 * as fields. inflate looks the buttons up one at a time and throws on the first one that is
 * absent. The constructor itself does no checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mitetro.notify.R;

/** The views of dialog_later, the detail screen's "Later" choices: 15 minutes, 1 hour, 24 hours. */
public final class DialogLaterBinding {
    public final RadioGroup root;
    public final RadioButton fifteenMinutes;
    public final RadioButton oneHour;
    public final RadioButton oneDay;

    public DialogLaterBinding(RadioGroup root, RadioButton fifteenMinutes, RadioButton oneHour, RadioButton oneDay) {
        this.root = root;
        this.fifteenMinutes = fifteenMinutes;
        this.oneHour = oneHour;
        this.oneDay = oneDay;
    }

    public static DialogLaterBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached to anything here and its XML
        // layout parameters are not applied.
        View root = inflater.inflate(R.layout.dialog_later, null, false);
        // id is reassigned before each lookup, so on a failure it still names the missing view: if
        // later_1_hour is absent, the message names later_1_hour, not later_15_minutes.
        int id = R.id.later_15_minutes;
        RadioButton fifteenMinutes = (RadioButton) AndroidCompat.findChildViewById(root, id);
        if (fifteenMinutes != null) {
            id = R.id.later_1_hour;
            RadioButton oneHour = (RadioButton) AndroidCompat.findChildViewById(root, id);
            if (oneHour != null) {
                id = R.id.later_24_hours;
                RadioButton oneDay = (RadioButton) AndroidCompat.findChildViewById(root, id);
                if (oneDay != null) {
                    return new DialogLaterBinding((RadioGroup) root, fifteenMinutes, oneHour, oneDay);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
