/*
 * Robolectric tests run the real MainActivity's inbox against three records stored before each
 * test starts. They cover the list order, the important filter, opening the detail screen, the
 * open_destination extra, exporting a selection to JSON and importing it back, and the
 * notification-access banner. UiSupport launches the activity with the app lock switched off. The
 * list loads asynchronously, so every check polls the main looper until the views reach the
 * expected state. Seeding has to finish in setUp before UiSupport.start runs, or the first load
 * will not include the records.
 */
package com.mitetro.notify

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.mitetro.notify.ui.detail.NotificationDetailActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.NotifyStorage

/** A tall screen, so that every row is laid out. */
@Config(qualifiers = "h1500dp")
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    /**
     * The Robolectric application context, which MainActivity and NotifyStorage also use here.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = runBlocking {
        // The assertions expect exactly the three rows inserted below, so this has to run before
        // the repository is created and filled.
        TestSupport.freshVault()
        val repository = NotifyStorage.createRepository(context)
        // Recent, so that the retention run MainActivity starts keeps them.
        val now = System.currentTimeMillis()
        // The posted times are 3000, 2000 and 1000 ms before now, so a newest-first list reads
        // Newest, Middle, Oldest.
        repository.insert(TestSupport.record("a", "Oldest", postedAtMs = now - 3_000))
        // Only Middle is marked important, so the important chip should leave exactly one row.
        repository.insert(TestSupport.record("b", "Middle", postedAtMs = now - 2_000).copy(isImportant = true))
        repository.insert(TestSupport.record("c", "Newest", postedAtMs = now - 1_000))
    }

    @Test
    fun listsNewestFirstFiltersAndOpensTheDetail() {
        // setup() only creates and resumes the activity, while the rows arrive later; waitForRows
        // polls until they appear.
        val activity = UiSupport.start()
        val list = activity.requireViewById<RecyclerView>(R.id.notifications_list)
        UiSupport.waitForRows(list, listOf("Newest", "Middle", "Oldest"))

        activity.requireViewById<View>(R.id.chip_important).performClick()
        UiSupport.waitForRows(list, listOf("Middle"))

        // After filtering, the first and only child is the Middle row.
        list.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationDetailActivity::class.java.name, started.component?.className)
        // single() fails unless exactly one important record exists; its database id must match
        // the long record_id extra, and -1 would mean the extra is missing.
        val middle = runBlocking { NotifyStorage.getDatabase(context).notificationDao().getImportant().single() }
        assertEquals(middle.id, started.getLongExtra("record_id", -1))
    }

    @Test
    fun openDestinationImportantShowsTheImportantFilter() {
        val activity = UiSupport.start(Intent().putExtra("open_destination", "important"))
        UiSupport.waitForRows(activity.requireViewById(R.id.notifications_list), listOf("Middle"))
        assertTrue(activity.requireViewById<Chip>(R.id.chip_important).isChecked)
    }

    @Test
    fun exportsTheSelectionAsJsonAndImportsItBack() {
        val activity = UiSupport.start()
        val list = activity.requireViewById<RecyclerView>(R.id.notifications_list)
        UiSupport.waitForRows(list, listOf("Newest", "Middle", "Oldest"))
        // A long press starts selection mode with Newest selected.
        list.getChildAt(0).performLongClick()
        // Lets the selection state settle before the next tap, so that tap adds to the selection
        // instead of opening the detail screen.
        UiSupport.idle()
        list.getChildAt(1).performClick() // while a selection exists, a tap selects
        UiSupport.waitFor { activity.requireViewById<TextView>(R.id.selection_count).text == "2 selected" }

        // The export writes to this cache file, which is also handed back to the import.
        val file = File(context.cacheDir, "selection.json")
        chooseAction(activity, 5, file) // Export as JSON
        // The export is written asynchronously, so poll until the file has content.
        UiSupport.waitFor { file.length() > 0 && "Middle" in file.readText() }
        assertTrue("Newest" in file.readText())
        // Oldest was never selected, so it must not appear in the export.
        assertTrue("Oldest" !in file.readText())

        chooseAction(activity, 6, file) // Import
        // 3 stored rows plus 2 imported ones give 5 children.
        UiSupport.waitFor { list.childCount == 5 }
        // Each exported title appears twice, which shows that the import adds new rows instead of
        // skipping ones already stored.
        val titles = runBlocking { NotifyStorage.getDatabase(context).notificationDao().getRecords(10, 0) }.map { it.title }
        assertEquals(listOf("Newest", "Newest", "Middle", "Middle", "Oldest"), titles)
    }

    /** Opens the selection's action menu, picks item id, and answers the document picker with file. */
    private fun chooseAction(activity: Activity, id: Int, file: File) {
        // Must be called while a selection exists, because the actions button belongs to selection
        // mode.
        activity.requireViewById<View>(R.id.selection_actions_button).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the item whose id matches, instead of tapping a
        // menu row.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the document picker that the menu action started, passing RESULT_OK and the
        // file's URI.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun accessBannerShowsUntilAccessIsGranted() {
        // The controller is kept so the test can pause and resume the same activity later.
        val controller = UiSupport.controller()
        val activity = controller.get()
        val banner = activity.requireViewById<View>(R.id.access_banner)
        val grant = activity.requireViewById<View>(R.id.grant_access_button)
        UiSupport.waitFor { banner.visibility == View.VISIBLE && grant.visibility == View.VISIBLE }
        grant.performClick()
        // The grant button sends the user to the system's notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Lists this app's listener component in the secure setting, as happens when the user
        // grants notification access.
        Settings.Secure.putString(
            context.contentResolver, "enabled_notification_listeners",
            "${context.packageName}/com.mitetro.core.notification.NotifyNotificationListenerService",
        )
        // The banner is only checked again after a resume, so the test cycles the activity through
        // pause and resume.
        controller.pause().resume()
        UiSupport.waitFor { banner.visibility == View.GONE && grant.visibility == View.GONE }
    }
}

/** Starts the real MainActivity with the app lock off, and waits on its views. */
object UiSupport {
    /**
     * Uses commit() so that lock_enabled=false is already written when the activity reads it, and
     * the inbox opens without the lock screen.
     */
    fun controller(intent: Intent = Intent()) = run {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("lock_enabled", false).commit()
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    fun start(intent: Intent = Intent()): MainActivity = controller(intent).get()

    /**
     * Runs every task queued on the main looper, where the screens' coroutines resume.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Polls, running the main looper, until the check holds. */
    fun waitFor(check: () -> Boolean) = TestSupport.waitFor { idle(); check() }

    /**
     * Reads only the children currently attached to the view; the tall-screen config keeps every
     * row attached.
     */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.record_title).text.toString() }

    /**
     * When polling gives up with IllegalStateException, the assertEquals reports expected and
     * actual titles; if they match by then, the original timeout is rethrown.
     */
    fun waitForRows(list: RecyclerView, titles: List<String>) {
        try {
            waitFor { list.visibility == View.VISIBLE && rows(list) == titles }
        } catch (e: IllegalStateException) {
            assertEquals(titles, rows(list))
            throw e
        }
    }
}
