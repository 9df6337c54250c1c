/*
 * Drives the app under Robolectric. Each test starts from TestSupport.freshVault, then launches
 * MainActivity, PinActivity or the recovery screen and checks the lock overlay, the navigation
 * destination, the PIN preferences, WorkManager state or the stored records. PIN requests are
 * answered by hand: answerPin takes the activity-for-result request MainActivity recorded, builds
 * that PinActivity, presses its keypad buttons, and hands the result back to MainActivity. The
 * retention worker is invoked directly through runWorker rather than waiting on WorkManager.
 */
package com.mitetro.notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.mitetro.core.database.retention.RetentionWorker
import com.mitetro.notify.ui.lock.PinActivity
import com.mitetro.notify.ui.recovery.VaultRecoveryActivity
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LockManager
import unnamed.NotifyStorage
import unnamed.PinMode

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read fetches the preferences afresh. The PIN counters are stored as
     * strings such as "0" and "3".
     */
    private val pinPrefs get() = context.getSharedPreferences("mitetro_pin_prefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() = TestSupport.freshVault()

    /**
     * setup() carries the activity through create, start and resume, so any lock or navigation it
     * triggers has already happened when this returns.
     */
    private fun start(intent: Intent = Intent()) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * requireViewById throws for an unknown id, so a missing view fails the test instead of
     * reading as hidden.
     */
    private fun MainActivity.shown(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    /**
     * Null when the controller has no current destination. The cast fails if the container holds
     * anything but a NavHostFragment.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController.currentDestination?.id

    /**
     * Each poll idles the main looper, so callbacks posted to it run while work on other threads
     * finishes. The limit is TestSupport's five seconds.
     */
    private fun waitFor(check: () -> Boolean) = TestSupport.waitFor { shadowOf(Looper.getMainLooper()).idle(); check() }

    /** Types the digits on the PIN screen's keypad and waits until the check ends or the screen closes. */
    private fun PinActivity.type(pin: String) {
        // Buttons are looked up by name as key_0 to key_9. A non-digit gives identifier 0, and
        // requireViewById then throws.
        pin.forEach { digit -> requireViewById<View>(resources.getIdentifier("key_$digit", "id", packageName)).performClick() }
        // The screen stops processing once a check ends. The isFinishing clause also covers the
        // case where it closes straight after a success.
        waitFor { !isProcessing || isFinishing }
    }

    /** Answers the lock's PIN request of main with a PIN screen on which pins are typed. */
    private fun answerPin(main: MainActivity, mode: String, vararg pins: String) {
        // The most recent start-for-result is the lock's PIN request, and its mode extra tells
        // CREATE from VERIFY.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(mode, request.intent.getStringExtra("mode"))
        val pin = Robolectric.buildActivity(PinActivity::class.java, request.intent).setup().get()
        // CREATE needs two entries, the PIN and its confirmation; VERIFY needs one.
        pins.forEach { pin.type(it) }
        waitFor { pin.isFinishing }
        // Delivers the PIN screen's result code and intent to MainActivity as the answer to that
        // same request.
        shadowOf(main).receiveResult(request.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
    }

    @Test
    fun opensLockedAPinCreatedThenEnteredShowsTheInboxAndItLocksAgainInTheBackground() {
        // Robolectric's device offers a system lock; with it switched off the app PIN guards the app.
        context.getSharedPreferences("mitetro_app_prefs", 0).edit().putBoolean("use_system_lock", false).commit()
        val app = start()
        val main = app.get()
        // Before any PIN exists, the overlay already hides the content.
        assertTrue(main.shown(R.id.lock_overlay))
        assertFalse(main.shown(R.id.nav_host_container))

        answerPin(main, "CREATE", "2580", "2580")
        assertTrue(LockManager(context).hasPin())
        assertFalse(main.shown(R.id.lock_overlay))
        assertTrue(main.shown(R.id.nav_host_container))
        assertEquals(R.id.nav_inbox, main.destination())

        // Autolock 0: the overlay covers the content at once in the background; back, the PIN is asked.
        context.getSharedPreferences("mitetro_app_prefs", 0).edit().putLong("autolock_timeout_ms", 0).commit()
        // Going to the background with a timeout of zero locks at once.
        app.pause().stop()
        assertTrue(main.shown(R.id.lock_overlay))
        // A PIN now exists, so returning asks for it in VERIFY mode.
        app.start().resume()
        answerPin(main, "VERIFY", "2580")
        assertFalse(main.shown(R.id.lock_overlay))
        assertTrue(main.shown(R.id.nav_host_container))
    }

    @Test
    fun aMismatchedConfirmationStoresNoPin() {
        val pin = Robolectric.buildActivity(PinActivity::class.java, PinActivity.createIntent(context, PinMode.CREATE, false)).setup().get()
        pin.type("1234")
        pin.type("4321")
        // After the mismatch the title returns to the create prompt, so the next digits start a
        // new first entry.
        assertEquals(context.getString(R.string.pin_mismatch), pin.requireViewById<TextView>(R.id.pin_error).text.toString())
        assertEquals(context.getString(R.string.pin_create_title), pin.requireViewById<TextView>(R.id.pin_title).text.toString())
        assertFalse(pin.isFinishing)
        assertFalse(LockManager(context).hasPin())
    }

    @Test
    fun threeWrongPinsStartTheBackOffWhichRefusesEvenTheRightPin() {
        LockManager(context).savePin("2580")
        val pin = Robolectric.buildActivity(PinActivity::class.java, PinActivity.createIntent(context, PinMode.VERIFY, false)).setup().get()
        pin.type("1111")
        pin.type("1111")
        // Two failures leave the lockout time at "0", meaning no wait yet.
        assertEquals("0", pinPrefs.getString("pin_lockout_until_ms", null))
        pin.type("1111")
        assertEquals("3", pinPrefs.getString("pin_failed_attempts", null))
        assertTrue(pinPrefs.getString("pin_lockout_until_ms", null)!!.toLong() > System.currentTimeMillis())

        // During the back-off the right PIN is rejected with the same wrong-PIN text, and the
        // failure count stays at 3.
        pin.type("2580")
        assertFalse(pin.isFinishing)
        assertEquals(context.getString(R.string.pin_wrong), pin.requireViewById<TextView>(R.id.pin_error).text.toString())
        assertEquals("3", pinPrefs.getString("pin_failed_attempts", null))
    }

    @Test
    fun openDestinationSearchOpensSearch() {
        // The open_destination extra chooses the start screen; "search" lands on nav_search.
        val main = start(Intent(context, MainActivity::class.java).putExtra("open_destination", "search")).get()
        assertEquals(R.id.nav_search, main.destination())
    }

    @Test
    fun theRetentionWorkIsEnqueuedOnceHoweverOftenTheAppStarts() {
        val workManager = WorkManager.getInstance(context)
        start()
        // single() fails unless exactly one work item exists under the unique name.
        val first = workManager.getWorkInfosForUniqueWork(RETENTION).get().single()
        start()
        start()
        val works = workManager.getWorkInfosForUniqueWork(RETENTION).get()
        assertEquals(listOf(first.id), works.map { it.id })
        // Nothing runs the work in these tests, so it stays enqueued. A second start that replaced
        // it would show a different id.
        assertFalse(works.single().state.isFinished)
    }

    @Test
    fun retentionWorkerDeletesAnExpiredRecordAndKeepsTheOthers() = runBlocking {
        val now = System.currentTimeMillis()
        val repository = NotifyStorage.createRepository(context)
        // The Long literal keeps the arithmetic out of Int range: 40 × 86,400,000 = 3,456,000,000
        // ms, above Int's 2,147,483,647.
        repository.insert(TestSupport.record("old", "Forty days old", postedAtMs = now - 40L * 24 * 60 * 60 * 1000))
        repository.insert(TestSupport.record("new", "Today", postedAtMs = now))

        assertTrue(runWorker() is ListenableWorker.Result.Success)
        val titles = NotifyStorage.getDatabase(context).notificationDao().getRecords(10, 0).map { it.title }
        assertEquals(listOf("Today"), titles)
    }

    @Test
    fun anUnusableVaultOpensRecoveryWhichWipesItAndRestarts() = runBlocking {
        NotifyStorage.createRepository(context).insert(TestSupport.record("a", "Before the wipe"))
        // Only the key is deleted; the wrapped passphrase stays in vault_prefs, so the existing
        // vault cannot be opened.
        java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry("MitetroVaultMasterKey")

        // Only create() runs, because MainActivity finishes during it and starts recovery instead.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertTrue(main.isFinishing)
        val recoveryIntent = shadowOf(main).nextStartedActivity
        assertEquals(VaultRecoveryActivity::class.java.name, recoveryIntent.component?.className)

        val recovery = Robolectric.buildActivity(VaultRecoveryActivity::class.java, recoveryIntent).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(recovery.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(recovery).nextStartedActivity.component?.className)
        // Confirming the wipe removes the database file itself.
        assertFalse(context.getDatabasePath("mitetro_notify.db").exists())
    }

    /** Runs RetentionWorker as WorkManager would, with WorkManager's own executors. */
    private suspend fun runWorker(): ListenableWorker.Result {
        // The parameters are built from the test WorkManager's own configuration and executors.
        // The progress and foreground updaters throw, so a worker that reports either fails the
        // test.
        val manager = WorkManagerImpl.getInstance(context)
        val config = manager.configuration
        val params = WorkerParameters(
            UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, config.executor,
            config.workerCoroutineContext, manager.workTaskExecutor, config.workerFactory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        // doWork is called directly as a suspend function, so the result is the worker's own
        // return value.
        return RetentionWorker(context, params).doWork()
    }

    companion object {
        /**
         * Must equal the unique name the app enqueues the retention work under; otherwise the
         * lookups find no work.
         */
        const val RETENTION = "mitetro_retention_cleanup"
    }
}
