package com.mitetro.notify.ui.detail;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.mitetro.notify.R;
import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.widget.NotificationCountWidget;

import unnamed.ActivityResultHandler;
import unnamed.AndroidCompat;
import unnamed.BaseActivity;
import unnamed.ButtonClickListener;
import unnamed.Check;
import unnamed.CoroutineLauncher;
import unnamed.DispatchUtils;
import unnamed.EmptyAction;
import unnamed.KotlinChecks;
import unnamed.LazyInitializer;
import unnamed.LazyValue;
import unnamed.LockManager;
import unnamed.NoOpCallback;
import unnamed.NotificationDetailBinding;
import unnamed.NotificationDetailLoader;
import unnamed.RecordViewModel;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SettingsViewModel;
import unnamed.StringExtensions;

/**
 * Shows one stored notification. The window is kept out of screenshots, and with the lock on, the
 * screen closes once it leaves the foreground.
 */
public final class NotificationDetailActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    public NotificationDetailBinding binding;
    public final LazyValue recordModel = new LazyValue(new LazyInitializer(this, (byte) 1));
    public long recordId = -1;
    public Long selectedId;
    public boolean isUnlocked;
    public final LazyValue authManager = new LazyValue(new LazyInitializer(this, (byte) 2));
    public final LazyValue pinStore = new LazyValue(new LazyInitializer(this, (byte) 3));
    public final ResultLauncher verifyLauncher;
    public final ResultLauncher pinLauncher;

    static {
        DEFAULT_MODE = 0;
    }

    public NotificationDetailActivity() {
        // Launchers are registered in the constructor because registration must happen before the
        // activity reaches STARTED.
        this.verifyLauncher = (ResultLauncher) registerForActivityResult(new ActivityResultHandler(this, (byte) 0), new ResultContract((byte) 2));
        this.pinLauncher = (ResultLauncher) registerForActivityResult(new ActivityResultHandler(this, (byte) 1), new ResultContract((byte) 3));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE: keep the content out of screenshots and the recents preview
        getWindow().setFlags(8192, 8192);
        View inflate = getLayoutInflater().inflate(R.layout.activity_notification_detail, null, false);
        // Each lookup stores its ID in i first, so the failure below names the first missing view.
        int i = R.id.action_archive;
        MaterialButton materialButton = (MaterialButton) AndroidCompat.findViewById(inflate, R.id.action_archive);
        if (materialButton != null) {
            i = R.id.action_delete;
            MaterialButton materialButton2 = (MaterialButton) AndroidCompat.findViewById(inflate, R.id.action_delete);
            if (materialButton2 != null) {
                i = R.id.action_later;
                MaterialButton materialButton3 = (MaterialButton) AndroidCompat.findViewById(inflate, R.id.action_later);
                if (materialButton3 != null) {
                    i = R.id.big_text;
                    TextView textView = (TextView) AndroidCompat.findViewById(inflate, R.id.big_text);
                    if (textView != null) {
                        i = R.id.body_text;
                        TextView textView2 = (TextView) AndroidCompat.findViewById(inflate, R.id.body_text);
                        if (textView2 != null) {
                            i = R.id.copy_otp_button;
                            MaterialButton materialButton4 = (MaterialButton) AndroidCompat.findViewById(inflate, R.id.copy_otp_button);
                            if (materialButton4 != null) {
                                i = R.id.from_row;
                                TextView textView3 = (TextView) AndroidCompat.findViewById(inflate, R.id.from_row);
                                if (textView3 != null) {
                                    i = R.id.important_button;
                                    ImageButton imageButton = (ImageButton) AndroidCompat.findViewById(inflate, R.id.important_button);
                                    if (imageButton != null) {
                                        i = R.id.more_button;
                                        ImageButton imageButton2 = (ImageButton) AndroidCompat.findViewById(inflate, R.id.more_button);
                                        if (imageButton2 != null) {
                                            i = R.id.open_link_button;
                                            MaterialButton materialButton5 = (MaterialButton) AndroidCompat.findViewById(inflate, R.id.open_link_button);
                                            if (materialButton5 != null) {
                                                i = R.id.smart_actions;
                                                LinearLayout linearLayout = (LinearLayout) AndroidCompat.findViewById(inflate, R.id.smart_actions);
                                                if (linearLayout != null) {
                                                    i = R.id.summary_row;
                                                    TextView textView4 = (TextView) AndroidCompat.findViewById(inflate, R.id.summary_row);
                                                    if (textView4 != null) {
                                                        i = R.id.time;
                                                        TextView textView5 = (TextView) AndroidCompat.findViewById(inflate, R.id.time);
                                                        if (textView5 != null) {
                                                            i = R.id.title;
                                                            TextView textView6 = (TextView) AndroidCompat.findViewById(inflate, R.id.title);
                                                            if (textView6 != null) {
                                                                i = R.id.toolbar;
                                                                MaterialToolbar materialToolbar = (MaterialToolbar) AndroidCompat.findViewById(inflate, R.id.toolbar);
                                                                if (materialToolbar != null) {
                                                                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                                                                    this.binding = new NotificationDetailBinding(linearLayout2, materialButton, materialButton2, materialButton3, textView, textView2, materialButton4, textView3, imageButton, imageButton2, materialButton5, linearLayout, textView4, textView5, textView6, materialToolbar);
                                                                    setContentView(linearLayout2);
                                                                    // -1 stands for a missing extra. It is stored as is,
                                                                    // with no check here.
                                                                    this.recordId = getIntent().getLongExtra("record_id", -1L);
                                                                    NotificationDetailBinding notificationDetailBinding = this.binding;
                                                                    if (notificationDetailBinding == null) {
                                                                        KotlinChecks.throwUninitializedProperty("binding");
                                                                        throw null;
                                                                    }
                                                                    notificationDetailBinding.toolbar.setNavigationOnClickListener(new ButtonClickListener(this, (byte) 0));
                                                                    // Runs only after binding and recordId are set,
                                                                    // because the loader is handed this activity.
                                                                    loadRecord();
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i holds that view's ID.
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStop() {
        // lock_enabled counts as on when it was never set. Configuration changes are skipped
        // because the activity is recreated at once.
        if (getApplicationContext().getSharedPreferences("mitetro_app_prefs", 0).getBoolean("lock_enabled", true) && !isChangingConfigurations()) {
            // Unlock state is reset and the screen is closed, so reopening creates a new instance
            // that starts locked.
            this.isUnlocked = false;
            finish();
        }
        super.onStop();
    }

    public final RecordViewModel getRecordModel() {
        return (RecordViewModel) this.recordModel.getValue();
    }

    public final void loadRecord() {
        // Tied to this activity's lifecycle scope, so loading is cancelled when the activity is
        // destroyed.
        CoroutineLauncher.launch(DispatchUtils.lifecycleScope(this), null, null, new NotificationDetailLoader(this, null), 3);
    }

    /**
     * Asks every placed NotificationCountWidget to redraw; with none placed, the ID array is
     * empty.
     */
    public final void updateWidget() {
        Intent intent = new Intent(this, NotificationCountWidget.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, NotificationCountWidget.class)));
        sendBroadcast(intent);
    }

    /**
     * Order: use an authManager prompt if a PIN or biometrics is set there. Otherwise, without a
     * pinStore PIN, show a toast and stop. Otherwise, unless locked out, run PinActivity
     * verification.
     */
    public final void revealSensitive() {
        long delay;
        if (((SettingsViewModel) this.authManager.getValue()).isPinSet() || ((SettingsViewModel) this.authManager.getValue()).isBiometricEnabled()) {
            // The prompt's outcome goes to the callbacks passed here, not to a launcher.
            SettingsViewModel.authenticate$default((SettingsViewModel) this.authManager.getValue(), this, getString(R.string.reveal_sensitive_title), getString(R.string.reveal_sensitive_subtitle), getString(R.string.lock_cancel), new LazyInitializer(this, (byte) 0), new NoOpCallback((byte) 6), new EmptyAction((byte) 9), 16);
            return;
        }
        if (!((LockManager) this.pinStore.getValue()).hasPin()) {
            Toast.makeText(this, R.string.export_sensitive_auth_required, 1).show();
            return;
        }
        LockManager lockManager = (LockManager) this.pinStore.getValue();
        long currentTimeMillis = System.currentTimeMillis();
        // The lockout end is kept as epoch-millisecond text; missing or unparsable text counts as
        // no lockout.
        String string = lockManager.getString("pin_lockout_until_ms");
        Long lockoutUntil = string == null ? null : StringExtensions.toLongOrNull(string);
        // Time left until the PIN lockout ends
        delay = (lockoutUntil == null ? 0L : lockoutUntil.longValue()) - currentTimeMillis;
        // Clamped at zero once the lockout has passed: end 10000 with now 12000 gives -2000, then
        // 0, and the PIN screen opens.
        if (delay < 0) {
            delay = 0;
        }
        // While still locked out, only a toast is shown; for example, end 15000 with now 12000
        // leaves 3000.
        if (delay > 0) {
            Toast.makeText(this, R.string.pin_wrong, 0).show();
            return;
        }
        Intent intent = new Intent(this, PinActivity.class);
        // The result comes back through pinLauncher's ActivityResultHandler.
        intent.putExtra("mode", "VERIFY");
        intent.putExtra("is_change", false);
        intent.getClass();
        this.pinLauncher.launch(intent);
    }
}
