/*
 * Runs the app's main screen. onCreate first sends the user to vault recovery when the passphrase
 * vault reports locked. Otherwise it builds view bindings from the inflated layout, wires a
 * LockController and the bottom navigation, acts on an optional open_destination extra, and
 * schedules a daily retention cleanup. The fields lockController and binding are shared across the
 * lifecycle: onCreate shows the locked view, onStop queues the controller's lock runnable after
 * the stored auto-lock timeout, and onStart cancels that runnable and calls LockController.start
 * when locking is enabled and the screen is not locked. applyLockState switches between the lock
 * overlay and the content.
 */
package com.mitetro.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;
import com.mitetro.core.database.retention.RetentionWorker;
import com.mitetro.notify.ui.recovery.VaultRecoveryActivity;

import java.util.Collections;
import java.util.List;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.AndroidCompat;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ButtonClickListener;
import unnamed.BottomNavBinding;
import unnamed.Check;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.fragment.app.Fragment;
import unnamed.LockOverlayBinding;
import kotlin.collections.CollectionsKt;
import unnamed.LockController;
import unnamed.LockManager;
import unnamed.LockRunnable;
import unnamed.NavClickListener;
import androidx.navigation.NavController;
import kotlin.Pair;
import androidx.work.PeriodicWorkRequest;
import unnamed.PinResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.PassphraseVault;
import unnamed.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Hashing;
import unnamed.SystemAuthenticator;
import androidx.work.WorkManager;
import java.util.concurrent.TimeUnit;
import kotlin.ranges.RangesKt;

public final class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Registered in a field initializer, which runs before onCreate, because activity-result
     * launchers have to be registered before the activity reaches STARTED. Results go to a
     * PinResultCallback that holds this activity.
     */
    public final ActivityResultLauncher pinLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PinResultCallback(this, (byte)1));
    /**
     * Assigned only in onCreate, after every view lookup succeeds. Read it through
     * getLockController, which throws while it is still unset.
     */
    public LockController lockController;
    /**
     * Stays null until every required view has been found. Every method that reads it throws while
     * it is null.
     */
    public ActivityMainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PassphraseVault vault;
        // When the vault reports locked, recovery takes over and this activity finishes before
        // any view or controller exists. An exception from the check is ignored, and normal
        // startup continues.
        try {
            vault = new PassphraseVault(getApplicationContext());
            if (vault.isLocked()) {
                Intent intent = new Intent((Context)this, VaultRecoveryActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        } catch (Exception e) {
        }
        // Each required view is looked up; a missing one is reported by its resource name.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // The bottom nav, lock overlay and nav host container are looked up under root. The nav
        // icons, items and labels are looked up under bottomNavView.
        View bottomNavView = AndroidCompat.findChildViewById(root, R.id.bottom_nav);
        if (bottomNavView == null) {
            Check.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.bottom_nav)));
            return;
        }
        // The icons and labels are only checked for presence. The binding keeps the three items
        // because they receive click listeners below.
        if ((ImageView) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_icon_categories) == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_icon_categories)));
            return;
        }
        if ((ImageView) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_icon_inbox) == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_icon_inbox)));
            return;
        }
        if ((ImageView) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_icon_settings) == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_icon_settings)));
            return;
        }
        LinearLayout categoriesItem = (LinearLayout) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_item_categories);
        if (categoriesItem == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_item_categories)));
            return;
        }
        LinearLayout inboxItem = (LinearLayout) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_item_inbox);
        if (inboxItem == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_item_inbox)));
            return;
        }
        LinearLayout settingsItem = (LinearLayout) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_item_settings);
        if (settingsItem == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_item_settings)));
            return;
        }
        if ((TextView) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_label_categories) == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_label_categories)));
            return;
        }
        if ((TextView) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_label_inbox) == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_label_inbox)));
            return;
        }
        if ((TextView) AndroidCompat.findChildViewById(bottomNavView, R.id.nav_label_settings) == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.nav_label_settings)));
            return;
        }
        // R.id.view is also required but is not stored in any binding.
        if (AndroidCompat.findChildViewById(bottomNavView, R.id.view) == null) {
            Check.fail("Missing required view with ID: ".concat(bottomNavView.getResources().getResourceName(R.id.view)));
            return;
        }
        ConstraintLayout bottomNavRoot = (ConstraintLayout) bottomNavView;
        BottomNavBinding navBar = new BottomNavBinding(bottomNavRoot, categoriesItem, inboxItem, settingsItem);
        View lockOverlayView = AndroidCompat.findChildViewById(root, R.id.lock_overlay);
        if (lockOverlayView == null) {
            Check.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.lock_overlay)));
            return;
        }
        LinearLayout lockOverlayLayout = (LinearLayout) lockOverlayView;
        MaterialButton unlockButton = (MaterialButton) AndroidCompat.findChildViewById(lockOverlayView, R.id.unlock_button);
        if (unlockButton == null) {
            Check.fail("Missing required view with ID: ".concat(lockOverlayView.getResources().getResourceName(R.id.unlock_button)));
            return;
        }
        LockOverlayBinding lockOverlay = new LockOverlayBinding(lockOverlayLayout, unlockButton);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        FragmentContainerView navHostContainer = (FragmentContainerView) AndroidCompat.findChildViewById(root, R.id.nav_host_container);
        if (navHostContainer == null) {
            Check.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nav_host_container)));
            return;
        }
        // binding is assigned only here. Each failed lookup above returns from onCreate first,
        // which leaves binding, lockController, navigation and work scheduling all unset.
        this.binding = new ActivityMainBinding(rootLayout, navBar, lockOverlay, navHostContainer);
        setContentView(rootLayout);
        // FLAG_SECURE keeps window content out of screenshots and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ActivityResultLauncher launcher = this.pinLauncher;
        // The controller is filled in field by field. Its handler uses the main looper, so the
        // lock runnable that onStop posts runs on the UI thread.
        LockController controller = new LockController();
        controller.activity = this;
        controller.launcher = launcher;
        controller.systemAuthenticator = new SystemAuthenticator(this);
        controller.lockManager = new LockManager(this);
        controller.handler = new Handler(Looper.getMainLooper());
        controller.enabled = true;
        controller.lockRunnable = new LockRunnable(controller, (byte)10);
        lockController = controller;
        ((MainActivity) getLockController().activity).applyLockState(true);
        ActivityMainBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) ((LockOverlayBinding) binding.lockOverlay).actionButton).setOnClickListener(new ButtonClickListener(this, (byte)5));
        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        // The cast assumes the container hosts a NavHostFragment. The nav item wiring and
        // open_destination handling below both use its NavController.
        NavHostFragment navHost = (NavHostFragment) hostFragment;
        ActivityMainBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each pair links a destination id to its bottom-bar item, and the loop gives each item a
        // NavClickListener for that destination. For example, tapping inboxItem navigates to
        // R.id.nav_inbox.
        Pair[] navItems = new Pair[3];
        BottomNavBinding navBinding = (BottomNavBinding) binding2.bottomNav;
        NavController navController = navHost.getNavController();
        navItems[0] = new Pair(Integer.valueOf(R.id.nav_inbox), (LinearLayout) navBinding.inboxItem);
        navItems[1] = new Pair(Integer.valueOf(R.id.nav_categories), (LinearLayout) navBinding.categoriesItem);
        navItems[2] = new Pair(Integer.valueOf(R.id.nav_settings), (LinearLayout) navBinding.settingsItem);
        for (Pair navItem : (List<Pair>) CollectionsKt.listOf(navItems)) {
            int destinationId = ((Number) navItem.getFirst()).intValue();
            LinearLayout item = (LinearLayout) navItem.getSecond();
            item.setOnClickListener(new NavClickListener(navController, destinationId));
        }
        // open_destination is optional. Only "search" and "important" are acted on; any other
        // value, or no extra at all, leaves the start destination showing. The hash selects a case
        // and equals confirms it, so a different string with the same hash does nothing.
        String openDest = getIntent().getStringExtra("open_destination");
        if (openDest != null) {
            switch (openDest.hashCode()) {
                case -906336856:
                    if (openDest.equals("search")) {
                        // search is pushed on top of whatever destination is current.
                        navHost.getNavController().navigate(R.id.nav_search, null);
                        break;
                    }
                    break;
                case -208525278:
                    if (openDest.equals("important")) {
                        // "important" has no screen of its own and opens the inbox.
                        // A second inbox over the one shown would miss the extra that the first consumed.
                        if (navController.getCurrentDestination().getId() != R.id.nav_inbox) {
                            navHost.getNavController().navigate(R.id.nav_inbox, null);
                        }
                        break;
                    }
                    break;
            }
        }
        Context applicationContext = getApplicationContext();
        WorkManager workManager = WorkManager.getInstance(applicationContext);
        // The repeat interval of 86,400,000 ms is 24 h. coerceIn(86,400,000, 300,000, 86,400,000)
        // returns 86,400,000, so the flex window spans the whole period and the run may happen at
        // any point within each day.
        PeriodicWorkRequest.Builder retentionRequest = new PeriodicWorkRequest.Builder(RetentionWorker.class,
                86400000L, TimeUnit.MILLISECONDS,
                RangesKt.coerceIn(86400000L, 300000L, 86400000L), TimeUnit.MILLISECONDS);
        // KEEP leaves an existing mitetro_retention_cleanup schedule untouched, so a later
        // onCreate does not restart its 24 h period.
        ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
        workManager.enqueueUniquePeriodicWork("mitetro_retention_cleanup", policy, retentionRequest.build());
    }

    @Override
    public final void onStart() {
        super.onStart();
        LockController controller = getLockController();
        ((Handler) controller.handler).removeCallbacks((LockRunnable) controller.lockRunnable);
        if (controller.enabled && !controller.locked) {
            LockController.start(controller);
        }
    }

    @Override
    public final void onStop() {
        LockController controller = getLockController();
        Handler handler = (Handler) controller.handler;
        LockRunnable runnable = (LockRunnable) controller.lockRunnable;
        // Any earlier pending post of the runnable is removed first, so at most one lock is
        // queued.
        handler.removeCallbacks(runnable);
        // Defaults to 60,000 ms (1 min) when the preference is unset.
        long timeout = controller.activity.getApplicationContext().getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getLong("autolock_timeout_ms", 60 * 1000L);
        // A timeout of 0 locks at once. With the default of 60,000, the runnable runs one minute
        // after the activity stops unless onStart removes it first.
        if (timeout == 0) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, timeout);
        }
        super.onStop();
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while onCreate has not yet assigned the
     * controller.
     */
    public final LockController getLockController() {
        LockController controller = this.lockController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockController");
            throw null;
        }
        return controller;
    }

    /**
     * locked=true shows the overlay and removes the content and bottom nav (GONE, so they take no
     * layout space). false reverses all three.
     */
    public final void applyLockState(boolean locked) {
        // Each of the three reads checks binding again, so calling this before onCreate has
        // finished view setup throws.
        ActivityMainBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.lockOverlay.container.setVisibility(locked ? View.VISIBLE : View.GONE);
        ActivityMainBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.navHostContainer.setVisibility(locked ? View.GONE : View.VISIBLE);
        ActivityMainBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.bottomNav.root.setVisibility(locked ? View.GONE : View.VISIBLE);
    }
}
