/*
 * Covers what can be reached from a stored record. NotificationDetailActivity shows the record,
 * marks it read and saves the important, archive and category choices. Sensitive records stay
 * masked until PinActivity returns success. The later action stores a reminder and enqueues
 * ReminderWorker, and running that worker posts the reminder. The count widget is also tested.
 * Records go in through the repository, and until idles the main looper while polling views or
 * rows, because loads and writes finish there after the database work.
 */
package com.mitetro.notify

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.mitetro.notify.reminder.ReminderWorker
import com.mitetro.notify.ui.detail.NotificationDetailActivity
import com.mitetro.notify.ui.lock.PinActivity
import com.mitetro.notify.widget.NotificationCountWidget
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.LockManager
import unnamed.NotificationRecord
import unnamed.NotifyStorage
import unnamed.UserCategory

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private val context = RuntimeEnvironment.getApplication()
    private val database get() = NotifyStorage.getDatabase(context)

    @Before
    fun setUp() = TestSupport.freshVault()

    /**
     * insertRecord returns the new row id, which open passes on as record_id.
     */
    private fun store(record: NotificationRecord): Long = runBlocking { NotifyStorage.createRepository(context).insertRecord(record) }

    /**
     * The !! fails with a NullPointerException if the row is missing.
     */
    private fun stored(id: Long) = runBlocking { database.notificationDao().getById(id)!! }

    /** Runs the main looper until the check holds: the screens' loads resume there after the database. */
    private fun until(check: () -> Boolean) = TestSupport.waitFor { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun open(id: Long): NotificationDetailActivity = Robolectric.buildActivity(
        NotificationDetailActivity::class.java,
        Intent(context, NotificationDetailActivity::class.java).putExtra("record_id", id),
    ).setup().get()

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun showsTheRecordMarksItReadAndKeepsImportantArchiveAndCategory() {
        val bills = runBlocking { database.categoryDao().insert(UserCategory(0, "Bills", "bills", 1)) }
        val id = store(TestSupport.record("a", "Invoice ready", "Pay by Friday"))
        val detail = open(id)
        until { detail.text(R.id.title) == "Invoice ready" }
        assertEquals("Pay by Friday", detail.text(R.id.body_text))
        assertEquals("Mail", detail.binding.toolbar.title)
        // The expected text uses the default locale and time zone, so it follows the machine
        // running the test rather than a fixed zone.
        val time = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(Date(1_700_000_000_000))
        assertEquals(time, detail.text(R.id.time))
        // Opening a plain record marks it read, but through a write that is not synchronous, hence
        // the wait.
        until { stored(id).isRead }

        detail.requireViewById<View>(R.id.important_button).performClick()
        until { stored(id).isImportant }
        detail.requireViewById<View>(R.id.action_archive).performClick()
        // Archiving changes the button label to Unarchive and, as the next line checks, keeps the
        // important flag.
        until { stored(id).isArchived && detail.text(R.id.action_archive) == "Unarchive" }
        assertTrue(stored(id).isImportant)

        detail.requireViewById<View>(R.id.more_button).performClick()
        until { ShadowPopupMenu.getLatestPopupMenu() != null }
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup lists "No category" first and then each stored category, so item 1 is Bills.
        assertEquals(listOf("No category", "Bills"), (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })
        // The listener is called directly with the Bills item instead of a tap on the menu.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        until { stored(id).userCategoryId == bills }
    }

    @Test
    fun sensitiveRecordStaysMaskedAndUnreadUntilThePinIsEntered() {
        // No device screen lock or biometric here, so the app's own PIN confirms the user.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // 1234 is the PIN that the four key presses below enter.
        LockManager(context).savePin("1234")
        val id = store(TestSupport.record("s", "Your code 482913", "Do not share it", sensitive = true))
        val detail = open(id)
        until { detail.text(R.id.title) == "Private notification" }
        assertFalse(detail.text(R.id.body_text).contains("share"))
        // A masked record is not marked read.
        assertFalse(stored(id).isRead)

        detail.requireViewById<View>(R.id.body_text).performClick()
        // The tap asks PinActivity for a result in VERIFY mode. The test then builds that activity
        // from the same intent.
        val request = shadowOf(detail).nextStartedActivityForResult
        assertEquals(PinActivity::class.java.name, request.intent.component?.className)
        assertEquals("VERIFY", request.intent.getStringExtra("mode"))
        val pin = Robolectric.buildActivity(PinActivity::class.java, request.intent).setup().get()
        listOf(R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4).forEach { pin.requireViewById<View>(it).performClick() }
        until { pin.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)

        // Delivering RESULT_OK back to the detail screen unmasks the record, and only then is it
        // marked read.
        shadowOf(detail).receiveResult(request.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        until { detail.text(R.id.title) == "Your code 482913" }
        assertEquals("Do not share it", detail.text(R.id.body_text))
        until { stored(id).isRead }
    }

    @Test
    fun aSensitiveRecordOfAPrivateAppIsMaskedToo() {
        // No PIN is saved here. A sensitive record also stays masked when its app's privacy mode
        // is PRIVATE.
        val id = store(TestSupport.record("p", "Your code 482913", "Do not share it", sensitive = true).copy(privacyMode = "PRIVATE"))
        val detail = open(id)
        until { detail.text(R.id.title) == "Private notification" }
        assertFalse(detail.text(R.id.body_text).contains("share"))
        assertFalse(stored(id).isRead)
    }

    @Test
    fun laterStoresAReminderWhoseWorkerPostsTheTitleWithThePrivateBodyHidden() {
        // Granting POST_NOTIFICATIONS lets the worker post its notification.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val id = store(TestSupport.record("p", "Balance changed", "Now 1000 EUR").copy(privacyMode = "PRIVATE", summaryText = "1000 EUR"))
        val detail = open(id)
        until { detail.text(R.id.title) == "Balance changed" }
        detail.requireViewById<View>(R.id.action_later).performClick()
        // The time is taken before the 15-minute choice, so scheduledAtMs minus asked should fall
        // between 900000 and 905000 ms, which allows 5 seconds for the save.
        val asked = System.currentTimeMillis()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.later_15_minutes).performClick()
        until { detail.isFinishing }

        // findReminder(1) expects this reminder to have id 1, as the first reminder stored in this
        // test.
        val reminder = runBlocking { database.reminderDao().findReminder(1) }!!
        assertEquals(id, reminder.recordId)
        assertEquals("SCHEDULED", reminder.status)
        assertTrue(reminder.scheduledAtMs - asked in 15 * 60_000L..15 * 60_000L + 5_000)
        assertTrue(stored(id).isLater)
        val work = WorkManager.getInstance(context).getWorkInfosByTag(ReminderWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The initial delay may fall up to a minute short of 15 minutes, because it is taken later
        // than the scheduled time.
        assertTrue(work.initialDelayMillis in 14 * 60_000L..15 * 60_000L)

        // Running the worker for reminder 1 posts notification 1. It shows the title but "Private
        // notification" in place of the PRIVATE body, and sets the reminder to DONE.
        assertEquals(ListenableWorker.Result.success(), runWorker(1))
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("Balance changed", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Private notification", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("DONE", runBlocking { database.reminderDao().findReminder(1) }!!.status)
    }

    /** Runs ReminderWorker for reminderId as WorkManager would, with WorkManager's own executors. */
    private fun runWorker(reminderId: Long?): ListenableWorker.Result {
        val manager = WorkManagerImpl.getInstance(context)
        val config = manager.configuration
        // reminder_id is put only when it is non-null, so a null argument runs the worker with
        // empty input.
        val input = Data.Builder().apply { reminderId?.let { putLong("reminder_id", it) } }.build()
        // The arguments are a random id, the input, no tags, empty runtime extras, run attempt and
        // generation 0, then WorkManager's executor, coroutine context, task executor and worker
        // factory. The progress and foreground updaters throw, so any such call fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, config.executor,
            config.workerCoroutineContext, manager.workTaskExecutor, config.workerFactory, { _, _, _ -> error("unused") }, { _, _, _ -> error("unused") },
        )
        // doWork is called directly, so the enqueued work item is not the one that runs here.
        return runBlocking { ReminderWorker(context, params).doWork() }
    }

    @Test
    fun widgetUpdateShowsTheStoredCountsAndItsTapOpensTheApp() {
        // Expected counts: total 3; important 1 (A); unread 2 (B and C, since only A is read);
        // archived 1 (B). The archived record still counts toward the total.
        store(TestSupport.record("a", "A").copy(isRead = true, isImportant = true))
        store(TestSupport.record("b", "B").copy(isArchived = true))
        store(TestSupport.record("c", "C"))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget calls onUpdate outside a broadcast (no goAsync result, so that update fails);
        // the system's update broadcast below is the one that counts.
        val widgetId = widgets.createWidget(NotificationCountWidget::class.java, R.layout.widget_notification_count)
        context.sendBroadcast(
            Intent(context, NotificationCountWidget::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)),
        )
        // Reads a text view from the view Robolectric keeps for widgetId.
        fun shown(id: Int) = widgets.getViewFor(widgetId).requireViewById<TextView>(id).text.toString()
        until { shown(R.id.widget_total) == "Total: 3" }
        assertEquals("Important: 1", shown(R.id.widget_important))
        assertEquals("Unread: 2", shown(R.id.widget_unread))
        assertEquals("Archived: 1", shown(R.id.widget_archived))

        // Tapping the widget's root view starts MainActivity.
        widgets.getViewFor(widgetId).performClick()
        val started = shadowOf(context).nextStartedActivity
        assertNotNull(started)
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
