package unnamed;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mitetro.notify.R;

/**
 * A row of NotificationAdapter: either a record (app, time, title, text) or, in the app picker,
 * an app with its privacy-mode toggle. The views of the other kind of row are null.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final TextView recordApp;
    public final TextView recordTime;
    public final TextView recordTitle;
    public final TextView recordText;
    public final TextView appLabel;
    public final TextView appPackage;
    public final MaterialButton visibilityToggle;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        this.recordApp = itemView.findViewById(R.id.record_app);
        this.recordTime = itemView.findViewById(R.id.record_time);
        this.recordTitle = itemView.findViewById(R.id.record_title);
        this.recordText = itemView.findViewById(R.id.record_text);
        this.appLabel = itemView.findViewById(R.id.app_label);
        this.appPackage = itemView.findViewById(R.id.app_package);
        this.visibilityToggle = itemView.findViewById(R.id.visibility_toggle);
    }

    /**
     * Shows a record: an unread one has a bold title, a selected one a tinted row. The body of a
     * sensitive record, or of one stored under the PRIVATE mode, is not shown.
     */
    public void bindRecord(NotificationItem item, boolean selected) {
        NotificationRecord record = item.record;
        this.recordApp.setText(item.getLabel());
        this.recordTime.setText(DateUtils.getRelativeTimeSpanString(record.postedAtMs));
        this.recordTitle.setText(record.title);
        this.recordTitle.setTypeface(null, record.isRead ? Typeface.NORMAL : Typeface.BOLD);
        if (record.isSensitive || item.visibility == Visibility.PRIVATE) {
            this.recordText.setText(R.string.inbox_hidden_content);
        } else {
            this.recordText.setText(record.text != null ? record.text : record.bigText);
        }
        this.itemView.setActivated(selected);
    }

    /** Shows an app of the app picker with its mode. */
    public void bindApp(NotificationItem item) {
        this.appLabel.setText(item.getLabel());
        this.appPackage.setText(item.getPackageName());
        applyVisibility(item.visibility);
    }

    /** The toggle names the mode and is checked while the app is PRIVATE. */
    public void applyVisibility(Visibility visibility) {
        int text;
        if (visibility == Visibility.PRIVATE) {
            text = R.string.visibility_private;
        } else if (visibility == Visibility.IGNORE) {
            text = R.string.visibility_ignore;
        } else {
            text = R.string.visibility_full;
        }
        this.visibilityToggle.setText(text);
        this.visibilityToggle.setChecked(visibility == Visibility.PRIVATE);
        // An ignored app is never toggled (ClickHandler leaves IGNORE as it is).
        this.visibilityToggle.setEnabled(visibility != Visibility.IGNORE);
    }
}
