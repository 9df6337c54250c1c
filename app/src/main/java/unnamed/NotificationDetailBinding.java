/*
 * Carries the detail screen's views from the inflated layout to the activity, as final fields set
 * once in the constructor. It holds no logic and checks nothing, so a null passed for a view stays
 * null.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The views of activity_notification_detail, as a generated view binding holds them: the root and
 * one field per view id, in the ids' alphabetical order (NotificationDetailActivity looks them up).
 */
public final class NotificationDetailBinding {
    public final LinearLayout root;
    /**
     * Archive, delete and later are MaterialButtons, while important and more are ImageButtons, so
     * code that sets button text can reach only the former.
     */
    public final MaterialButton actionArchive;
    public final MaterialButton actionDelete;
    public final MaterialButton actionLater;
    public final TextView bigText;
    public final TextView bodyText;
    public final MaterialButton copyOtpButton;
    public final TextView fromRow;
    public final ImageButton importantButton;
    public final ImageButton moreButton;
    public final MaterialButton openLinkButton;
    /**
     * smartActions is a LinearLayout, a container, unlike the single controls around it.
     */
    public final LinearLayout smartActions;
    public final TextView summaryRow;
    public final TextView time;
    public final TextView title;
    public final MaterialToolbar toolbar;

    /**
     * The arguments follow the field order. Many share a type, so swapping two of them, such as
     * title and time (both TextViews), still compiles but binds the wrong views.
     */
    public NotificationDetailBinding(LinearLayout root, MaterialButton actionArchive, MaterialButton actionDelete,
            MaterialButton actionLater, TextView bigText, TextView bodyText, MaterialButton copyOtpButton,
            TextView fromRow, ImageButton importantButton, ImageButton moreButton, MaterialButton openLinkButton,
            LinearLayout smartActions, TextView summaryRow, TextView time, TextView title, MaterialToolbar toolbar) {
        this.root = root;
        this.actionArchive = actionArchive;
        this.actionDelete = actionDelete;
        this.actionLater = actionLater;
        this.bigText = bigText;
        this.bodyText = bodyText;
        this.copyOtpButton = copyOtpButton;
        this.fromRow = fromRow;
        this.importantButton = importantButton;
        this.moreButton = moreButton;
        this.openLinkButton = openLinkButton;
        this.smartActions = smartActions;
        this.summaryRow = summaryRow;
        this.time = time;
        this.title = title;
        this.toolbar = toolbar;
    }
}
