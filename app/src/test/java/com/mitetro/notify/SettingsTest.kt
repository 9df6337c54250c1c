/*
 * Drives the Settings tab of MainActivity with the app lock off, no biometrics and two seeded
 * records. It covers the autolock and retention choices, CSV export with a PIN check when
 * sensitive records exist, encrypted backup and restore, delete-all behind the PIN, turning the
 * lock on, and the app picker's privacy toggle. Each test calls openSettings before clicking,
 * because click reads the settings view that openSettings stores. Dialog entries are picked
 * through choose. Started screens (PIN, file picker) are answered through answer, which consumes
 * the latest start-for-result. settle runs the main looper until asynchronous work shows.
 */
package com.mitetro.notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mitetro.notify.ui.lock.PinActivity
import com.mitetro.notify.ui.settings.AppPickerActivity
import com.mitetro.notify.ui.settings.SettingsFragment
import java.io.File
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.LockManager
import unnamed.NotifyStorage

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file in which UiSupport turns the lock off.
     */
    private val prefs get() = context.getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE)
    private val dao get() = NotifyStorage.getDatabase(context).notificationDao()
    /**
     * Fixed once per test instance, so setUp and the test bodies share one timestamp.
     */
    private val now = System.currentTimeMillis()
    private lateinit var activity: MainActivity
    private lateinit var settings: View

    @Before
    fun setUp() = runBlocking {
        TestSupport.freshVault()
        // Committed before MainActivity is built, so it opens without the lock screen.
        prefs.edit().putBoolean("lock_enabled", false).commit()
        // A phone without biometrics or a screen lock: the app's own PIN is the only check.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // Recent records, which MainActivity's retention cleanup keeps.
        val repository = NotifyStorage.createRepository(context)
        repository.insert(TestSupport.record("a", "Parcel arriving", postedAtMs = now))
        // One millisecond newer than "Parcel arriving", so the DAO lists it first.
        repository.insert(TestSupport.record("b", "Chat hello", pkg = "com.example.chat", postedAtMs = now + 1))
    }

    /** Runs the main looper until the check holds: the screens' coroutines resume there. */
    private fun settle(check: () -> Boolean) = TestSupport.waitFor { shadowOf(Looper.getMainLooper()).idle(); check() }

    /**
     * Up to 100 stored titles, in the DAO's order.
     */
    private fun titles() = runBlocking { dao.getRecords(100, 0) }.map { it.title }

    /** MainActivity, unlocked, on its Settings tab. */
    private fun openSettings() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_item_settings)!!.performClick()
        // Fragment navigation is asynchronous; polls until the nav host's primary fragment is
        // SettingsFragment with a view, and stores that view.
        settle {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
            (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.view?.also { settings = it } != null
        }
    }

    private fun click(id: Int) = settings.findViewById<View>(id)!!.performClick()

    /**
     * Throws a ClassCastException if the latest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks entry [index] of the latest list dialog. */
    private fun choose(index: Int) {
        // Clicks row index, passing no view and using the index as the row id too.
        dialog().listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the screen the settings started last; gives its intent. */
    private fun answer(code: Int = Activity.RESULT_OK, data: Intent? = null): Intent {
        // Idles first so any pending start-for-result has been issued, then consumes it, delivers
        // code and data, and idles again so the result's handler runs.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, code, data)
        shadowOf(Looper.getMainLooper()).idle()
        return request.intent
    }

    /**
     * RESULT_OK with the file's URI, as a document picker would return it.
     */
    private fun answerWith(file: File) = answer(data = Intent().setData(Uri.fromFile(file)))

    /** Types the password (and its confirmation, when shown) into the backup dialog and submits. */
    private fun password(text: String) {
        val dialog = dialog()
        // Both fields have to exist in the dialog, or the !! throws.
        dialog.findViewById<TextView>(R.id.backup_password_input)!!.text = text
        dialog.findViewById<TextView>(R.id.backup_password_confirm_input)!!.text = text
        dialog.findViewById<View>(R.id.submit_button)!!.performClick()
    }

    private fun isPinScreen(intent: Intent) = intent.component?.className == PinActivity::class.java.name

    @Test
    fun autolockAndRetentionChoicesAreSavedAndShown() {
        openSettings()
        click(R.id.autolock_row)
        // Entry 3 should be saved as 300000 ms, which is 5 × 60 × 1000.
        choose(3) // 5 minutes
        assertEquals(300_000L, prefs.getLong("autolock_timeout_ms", -1))
        assertEquals(context.getString(R.string.settings_autolock_5m), settings.requireViewById<TextView>(R.id.autolock_value).text)

        click(R.id.retention_row)
        // Entry 4 should be saved as 90 days.
        choose(4) // 90 days
        assertEquals(90, prefs.getInt("retention_days", -1))
        assertEquals(context.getString(R.string.settings_retention_90d), settings.requireViewById<TextView>(R.id.retention_value).text)
    }

    /** Export row, CSV, continue on the warning: the settings then start the PIN screen or the file picker. */
    private fun startCsvExport() {
        click(R.id.export_row)
        choose(0)
        dialog().findViewById<View>(R.id.continue_button)!!.performClick()
        // peek leaves the request queued for answer to consume.
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
    }

    @Test
    fun exportCsvWritesTheStoredRecords() {
        openSettings()
        val file = File(context.cacheDir, "export.csv")
        startCsvExport()
        // With no sensitive records stored, the first screen started is the file picker itself.
        answerWith(file)
        settle { file.exists() && "Chat hello" in file.readText() }
        // The CSV starts with a header row, and titles are written in double quotes.
        assertTrue(file.readText().startsWith("posted_at,app_package"))
        assertTrue("\"Parcel arriving\"" in file.readText())
    }

    @Test
    fun exportWithSensitiveRecordsAsksForThePinFirst() {
        // The sensitive record and the saved PIN make the export go through the PIN screen first.
        runBlocking { NotifyStorage.createRepository(context).insert(TestSupport.record("s", "Bank code", postedAtMs = now, sensitive = true)) }
        LockManager(context).savePin("2468")
        openSettings()
        startCsvExport()
        val file = File(context.cacheDir, "sensitive.csv")
        // A failed PIN check exports nothing; a passed one goes on to the file picker.
        assertTrue(isPinScreen(answer(Activity.RESULT_CANCELED)))
        // After the cancelled PIN check, nothing else was started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())

        startCsvExport()
        assertTrue(isPinScreen(answer()))
        // After the PIN passes, the next request is the file picker.
        answerWith(file)
        settle { file.exists() && "Bank code" in file.readText() }
    }

    @Test
    fun backupThenRestoreBringsTheRecordsBackAndAWrongPasswordNothing() {
        openSettings()
        val file = File(context.cacheDir, "notify.backup")
        click(R.id.backup_row)
        choose(0) // backup
        // The file is chosen before the password dialog appears.
        answerWith(file)
        password("correct horse")
        settle { file.length() > 0 && ShadowToast.getTextOfLatestToast() == context.getString(R.string.backup_success) }
        // The plain title must not appear in the backup file.
        assertFalse("Parcel arriving" in file.readText()) // encrypted

        // Empties the database so the restores start from nothing.
        runBlocking { dao.deleteAll() }
        click(R.id.backup_row)
        choose(1) // restore
        answerWith(file)
        password("wrong")
        settle { ShadowToast.getTextOfLatestToast() == context.getString(R.string.backup_failure) }
        // A wrong password shows the failure toast and restores no rows.
        assertEquals(emptyList<String>(), titles())

        click(R.id.backup_row)
        choose(1)
        answerWith(file)
        password("correct horse")
        settle { titles().size == 2 }
        // Both rows are back, with the newer Chat hello first.
        assertEquals(listOf("Chat hello", "Parcel arriving"), titles())
    }

    @Test
    fun deleteAllEmptiesTheDatabaseOnlyAfterThePin() {
        LockManager(context).savePin("2468")
        openSettings()
        click(R.id.delete_all_row)
        // Confirms the warning dialog, which then asks for the PIN.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(isPinScreen(answer(Activity.RESULT_CANCELED)))
        // A cancelled PIN check leaves both records in place.
        assertEquals(2, titles().size)

        click(R.id.delete_all_row)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(isPinScreen(answer()))
        // Deletion runs asynchronously after the PIN passes.
        settle { titles().isEmpty() }
    }

    @Test
    fun switchingTheLockOnWithoutAPinAsksToCreateOne() {
        openSettings()
        // No PIN is saved in this test, so the switch starts PIN creation.
        click(R.id.lock_switch)
        // Cancelling the PIN creation leaves the lock off.
        val create = answer(Activity.RESULT_CANCELED)
        assertTrue(isPinScreen(create))
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the test.
        assertFalse(prefs.getBoolean("lock_enabled", true))
        assertFalse(settings.requireViewById<CompoundButton>(R.id.lock_switch).isChecked)

        click(R.id.lock_switch)
        // A successful PIN creation turns the lock on and leaves the switch checked.
        answer()
        assertTrue(prefs.getBoolean("lock_enabled", false))
        assertTrue(settings.requireViewById<CompoundButton>(R.id.lock_switch).isChecked)
    }

    @Test
    fun appPickerSwitchesAnAppToPrivateAndItsRecordsFollow() {
        openSettings()
        click(R.id.app_picker_row)
        // The picker is started with a plain startActivity, not for a result.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AppPickerActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(AppPickerActivity::class.java, intent).setup().get()
        val list = picker.requireViewById<RecyclerView>(R.id.app_list)
        // One row for each package among the two seeded records.
        settle { list.childCount == 2 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.requireViewById<TextView>(R.id.app_package).text == "com.example.mail" }
        row.requireViewById<View>(R.id.visibility_toggle).performClick()

        val database = NotifyStorage.getDatabase(context)
        // The policy is saved asynchronously, so poll until the mail package is PRIVATE.
        settle { runBlocking { database.appPolicyDao().findByPackage("com.example.mail") }?.privacyMode == "PRIVATE" }
        val modes = runBlocking { dao.getRecords(100, 0) }.associate { it.sourcePackage to it.privacyMode }
        // Records already stored take the new mode too, while the other app stays FULL.
        assertEquals(mapOf("com.example.mail" to "PRIVATE", "com.example.chat" to "FULL"), modes)
    }
}
