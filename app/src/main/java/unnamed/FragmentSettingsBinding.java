/*
 * Holds the views of the settings screen as final fields, each set once by the constructor from
 * its eighteen parameters in the same order. Nothing is checked, so a null view passed in stays
 * null. Most fields are LinearLayout rows; the rest are the root, three TextViews for shown
 * values, two switches and one nested binding.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

/** The views of fragment_settings, looked up by SettingsFragment.onCreateView. */
public final class FragmentSettingsBinding {
    /**
     * Unlike the other screens' LinearLayout roots, this root is a ScrollView, so the whole
     * settings content scrolls as one.
     */
    public final ScrollView root;
    public final LinearLayout appPickerRow;
    public final LinearLayout autolockRow;
    public final TextView autolockValue;
    public final LinearLayout backupRow;
    public final LinearLayout changePinRow;
    public final LinearLayout deleteAllRow;
    public final LinearLayout exportRow;
    public final LinearLayout healthRow;
    public final MaterialSwitch lockSwitch;
    public final LinearLayout privacyPolicyRow;
    /**
     * This field is a ViewPrivacyStatusBinding rather than a single view, so the views of that
     * part of the screen are reached through this object.
     */
    public final ViewPrivacyStatusBinding privacyStatus;
    public final LinearLayout retentionRow;
    public final TextView retentionValue;
    public final LinearLayout rulesRow;
    /**
     * The system-lock row and its switch are kept as separate fields, as lockSwitch is, so each
     * can be reached without searching the row.
     */
    public final LinearLayout useSystemLockRow;
    public final MaterialSwitch useSystemLockSwitch;
    public final TextView versionValue;

    public FragmentSettingsBinding(ScrollView root, LinearLayout appPickerRow, LinearLayout autolockRow,
            TextView autolockValue, LinearLayout backupRow, LinearLayout changePinRow, LinearLayout deleteAllRow,
            LinearLayout exportRow, LinearLayout healthRow, MaterialSwitch lockSwitch, LinearLayout privacyPolicyRow,
            ViewPrivacyStatusBinding privacyStatus, LinearLayout retentionRow, TextView retentionValue,
            LinearLayout rulesRow, LinearLayout useSystemLockRow, MaterialSwitch useSystemLockSwitch,
            TextView versionValue) {
        this.root = root;
        this.appPickerRow = appPickerRow;
        this.autolockRow = autolockRow;
        this.autolockValue = autolockValue;
        this.backupRow = backupRow;
        this.changePinRow = changePinRow;
        this.deleteAllRow = deleteAllRow;
        this.exportRow = exportRow;
        this.healthRow = healthRow;
        this.lockSwitch = lockSwitch;
        this.privacyPolicyRow = privacyPolicyRow;
        this.privacyStatus = privacyStatus;
        this.retentionRow = retentionRow;
        this.retentionValue = retentionValue;
        this.rulesRow = rulesRow;
        this.useSystemLockRow = useSystemLockRow;
        this.useSystemLockSwitch = useSystemLockSwitch;
        this.versionValue = versionValue;
    }
}
