package unnamed;

import android.widget.TextView;

/** The value views of view_privacy_status, the status table included in fragment_settings. */
public final class ViewPrivacyStatusBinding {
    public final TextView accessValue;
    public final TextView applockValue;
    public final TextView databaseValue;

    public ViewPrivacyStatusBinding(TextView accessValue, TextView applockValue, TextView databaseValue) {
        this.accessValue = accessValue;
        this.applockValue = applockValue;
        this.databaseValue = databaseValue;
    }
}
