/*
 * Detail screen for one stored notification record, identified by the record_id extra. onCreate
 * binds every view, sets the toolbar navigation and starts NotificationDetailLoader. The star,
 * archive and delete actions run as RecordActionBlock coroutines on the lifecycle scope, while
 * links, one-time codes and the Later dialog are handled directly. Revealing private content goes
 * through system authentication when the device offers a credential or biometrics; otherwise it
 * goes through PinActivity, whose result comes back through pinLauncher. While the app lock
 * preference is on, leaving the screen clears isUnlocked and finishes the activity, so the record
 * must be opened again.
 */
package com.mitetro.notify.ui.detail;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.mitetro.notify.R;
import com.mitetro.notify.ui.lock.PinActivity;
import com.mitetro.notify.widget.NotificationCountWidget;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import unnamed.ActivityResultHandler;
import unnamed.AndroidCompat;
import unnamed.ButtonClickListener;
import unnamed.Check;
import unnamed.CoroutineLauncher;
import unnamed.DialogLaterBinding;
import unnamed.LazyInitializer;
import unnamed.LockManager;
import unnamed.NoOpCallback;
import unnamed.NotificationRepository;
import unnamed.NotificationDetailBinding;
import unnamed.NotificationDetailLoader;
import unnamed.NotificationRecord;
import unnamed.RecordActionBlock;
import unnamed.SystemAuthenticator;
import unnamed.SnoozeChoiceListener;

public final class NotificationDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE;
    public NotificationDetailBinding binding;
    /**
     * Each lazy field is built on its first getValue by a LazyInitializer selected by its byte
     * tag. The code casts the three results to NotificationRepository, SystemAuthenticator and
     * LockManager.
     */
    public final Lazy recordModel = LazyKt.lazy(new LazyInitializer(this, (byte) 1));
    /**
     * -1 marks that no record is set; onCreate overwrites it from the record_id extra, which uses
     * the same default.
     */
    public long recordId = -1;
    public Long pendingReminderAt;
    /**
     * Cleared in onStop whenever the lock applies.
     */
    public boolean isUnlocked;
    public final Lazy authManager = LazyKt.lazy(new LazyInitializer(this, (byte) 2));
    public final Lazy pinStore = LazyKt.lazy(new LazyInitializer(this, (byte) 3));
    public final ActivityResultLauncher notificationPermissionLauncher;
    public final ActivityResultLauncher pinLauncher;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the activity reaches STARTED. The permission result and the PIN result each go
     * to ActivityResultHandler, with tags 0 and 1.
     */
    public NotificationDetailActivity() {
        this.notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, (byte) 0));
        this.pinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, (byte) 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE: keep the content out of screenshots and the recents preview
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View inflate = getLayoutInflater().inflate(R.layout.activity_notification_detail, null, false);
        // i tracks the id being looked up, so the failure message names the first missing view.
        // Every listed child view must exist before the binding is built.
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
                                                                    // Set before loadRecord starts the loader, which is
                                                                    // handed this activity. A missing extra leaves -1.
                                                                    this.recordId = getIntent().getLongExtra("record_id", -1L);
                                                                    this.binding.toolbar.setNavigationOnClickListener(new ButtonClickListener(this, (byte) 0));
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
        // Reached only when a required view is missing; i names the first view that was not found.
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStop() {
        // lock_enabled defaults to true, so the lock applies unless it has been turned off.
        // Configuration changes such as rotation also stop the activity; skipping them keeps the
        // screen through a rotation. Any other stop clears isUnlocked and closes the screen.
        // super.onStop runs last in both cases.
        if (getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getBoolean("lock_enabled", true) && !isChangingConfigurations()) {
            this.isUnlocked = false;
            finish();
        }
        super.onStop();
    }

    /**
     * The repository is built on the first call by the lazy field and reused afterwards.
     */
    public final NotificationRepository getRecordModel() {
        return (NotificationRepository) this.recordModel.getValue();
    }

    public final void loadRecord() {
        // Loading runs as a coroutine on the lifecycle scope, so it is cancelled if the activity
        // is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new NotificationDetailLoader(this), 3);
    }

    public final void updateWidget() {
        // Sends an explicit broadcast to NotificationCountWidget with the standard update action
        // and every widget id currently placed for that provider, so each instance refreshes. If
        // no widget is placed, the id array is empty.
        Intent intent = new Intent(this, NotificationCountWidget.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, NotificationCountWidget.class)));
        sendBroadcast(intent);
    }

    public final void revealPrivate() {
        long delay;
        // System authentication is preferred whenever a device credential or biometrics is
        // available. LazyInitializer tag 0 and two NoOpCallback instances are passed as the
        // authenticate callbacks.
        if (((SystemAuthenticator) this.authManager.getValue()).canUseDeviceCredential() || ((SystemAuthenticator) this.authManager.getValue()).canUseBiometrics()) {
            ((SystemAuthenticator) this.authManager.getValue()).authenticate(this, getString(R.string.reveal_sensitive_title), getString(R.string.reveal_sensitive_subtitle), getString(R.string.lock_cancel), new LazyInitializer(this, (byte) 0), new NoOpCallback((byte) 6), new NoOpCallback((byte) 9));
            return;
        }
        // With no system method and no app PIN, the user is told authentication is required and
        // nothing is revealed.
        if (!((LockManager) this.pinStore.getValue()).hasPin()) {
            Toast.makeText(this, R.string.export_sensitive_auth_required, Toast.LENGTH_LONG).show();
            return;
        }
        LockManager lockManager = (LockManager) this.pinStore.getValue();
        long currentTimeMillis = System.currentTimeMillis();
        // The lockout end is stored as text. Missing or unparsable text counts as 0, which gives a
        // negative delay that is clamped to 0. Example: a lockout ending at now plus 30000 gives a
        // delay of 30000, so the wrong-PIN toast shows and PinActivity is not opened.
        String lockoutText = lockManager.getValue("pin_lockout_until_ms");
        Long lockoutUntil = lockoutText == null ? null : StringsKt.toLongOrNull(lockoutText);
        // Time left until the PIN lockout ends
        delay = (lockoutUntil == null ? 0L : lockoutUntil.longValue()) - currentTimeMillis;
        if (delay < 0) {
            delay = 0;
        }
        if (delay > 0) {
            Toast.makeText(this, R.string.pin_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // PinActivity runs in VERIFY mode rather than as a PIN change, and its result arrives
        // through pinLauncher.
        Intent intent = new Intent(this, PinActivity.class);
        intent.putExtra("mode", "VERIFY");
        intent.putExtra("is_change", false);
        this.pinLauncher.launch(intent);
    }

    /** Opens a link found in the record: a web address ("url") or a place's coordinates ("geo"). */
    public final void openLink(String value, String kind) {
        Uri uri;
        if ("geo".equals(kind)) {
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(value.replace(" ", "")));
        } else {
            uri = Uri.parse(value.startsWith("www.") ? "https://" + value : value);
        }
        try {
            // If no installed app can view the URI, a short toast is shown instead of the
            // exception escaping.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.detail_no_app_for_link, Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies a one-time code found in the record to the clipboard. */
    public final void copyCode(String code) {
        ClipboardManager clipboard = getSystemService(ClipboardManager.class);
        // The clip label comes from the detail_copy_code string, and the code itself is the clip
        // text.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.detail_copy_code), code));
        Toast.makeText(this, R.string.detail_code_copied, Toast.LENGTH_SHORT).show();
    }

    /** Flips the record's important flag (the star), then shows the record again. */
    public final void toggleFavorite(NotificationRecord record) {
        // All three record actions share RecordActionBlock, which receives this activity and the
        // record. The byte tag (0, 1 or 2) is the only thing that tells the three methods apart.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new RecordActionBlock(this, record, (byte) 0), 3);
    }

    /** Archives the record, or brings it back from the archive, then shows it again. */
    public final void toggleArchive(NotificationRecord record) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new RecordActionBlock(this, record, (byte) 1), 3);
    }

    /** Deletes the stored record and closes the screen. */
    public final void dismissNotification(NotificationRecord record) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new RecordActionBlock(this, record, (byte) 2), 3);
    }

    /** The "Later" dialog: picking 15 minutes, 1 hour or 24 hours schedules a reminder (SnoozeChoiceListener). */
    public final void showSnoozeDialog() {
        // The dialog is created before the listener is attached so that the listener can be given
        // it, along with the binding and this activity.
        DialogLaterBinding later = DialogLaterBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.later_title).setView(later.root).create();
        later.root.setOnCheckedChangeListener(new SnoozeChoiceListener(later, dialog, this));
        dialog.show();
    }
}
