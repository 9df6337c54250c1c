/*
 * Tests rules from end to end: RuleEditorActivity creates and edits them, RulesActivity lists,
 * toggles and deletes them, the notification listener applies them to incoming notifications, and
 * RuleEngine is also checked on its own. The database is read with runBlocking, and settle runs
 * the main looper until a check holds, because every screen loads and saves asynchronously. In the
 * editor tests, categories and rules have to be stored before the activity opens, since both
 * screens read them when they are created.
 */
package com.mitetro.notify

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitetro.core.notification.NotifyNotificationListenerService
import com.mitetro.notify.ui.rules.RuleEditorActivity
import com.mitetro.notify.ui.rules.RulesActivity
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
import unnamed.CategoryRuleAdapter
import unnamed.NotifyStorage
import unnamed.Rule
import unnamed.RuleEngine
import unnamed.UserCategory

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks NotifyStorage again instead of holding an instance from before
     * setUp ran.
     */
    private val database get() = NotifyStorage.getDatabase(context)

    @Before
    fun setUp() = TestSupport.freshVault()

    private fun settle(check: () -> Boolean) = TestSupport.waitFor { shadowOf(Looper.getMainLooper()).idle(); check() }

    /**
     * All stored rules, read synchronously for the assertions.
     */
    private fun rules() = runBlocking { database.ruleDao().getAll() }

    /** Waits until the stored rule is [enabled] and the list has reloaded it: a row still bound to the old rule skips a tap. */
    private fun settleEnabled(list: RulesActivity, enabled: Boolean) =
        settle { rules().single().enabled == enabled && (list.binding.rulesList.adapter as CategoryRuleAdapter).items == rules() }

    /**
     * Throws a NullPointerException when the id is not in the activity's layout.
     */
    private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    /** The rules list's rows, laid out. */
    private fun rows(activity: RulesActivity): List<View> {
        val list = activity.find<RecyclerView>(R.id.rules_list)
        // With no window, a measure and layout pass at 1000 by 2000 px makes the RecyclerView
        // attach its rows. It is repeated on each call so that changed adapter contents appear.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * With the default intent the editor starts a new rule; the intent from a tapped row opens an
     * existing rule instead.
     */
    private fun editor(intent: Intent = Intent(context, RuleEditorActivity::class.java)): RuleEditorActivity {
        val activity = Robolectric.buildActivity(RuleEditorActivity::class.java, intent).setup().get()
        // The categories load asynchronously, and setting a selection before the adapter exists
        // would have nothing to select.
        settle { activity.find<Spinner>(R.id.category_spinner).adapter != null }
        return activity
    }

    @Test
    fun ruleMadeInTheEditorListsTogglesShapesCaptureAndDeletes() {
        // An id of 0 lets the database assign one; insert returns that new id for the later
        // assertion.
        val billsId = runBlocking { database.categoryDao().insert(UserCategory(0, "Bills", "bills", 1)) }
        val editor = editor()
        editor.find<EditText>(R.id.name_field).setText("Invoices")
        editor.find<EditText>(R.id.contains_field).setText("invoice")
        editor.find<CheckBox>(R.id.important_box).isChecked = true
        // Position 0 is "no category", so position 1 is Bills, the only stored category.
        editor.find<Spinner>(R.id.category_spinner).setSelection(1)
        editor.find<View>(R.id.save_button).performClick()
        // The editor finishes once the save has completed, so the rule can be read right after.
        settle { editor.isFinishing }
        assertEquals(listOf("Invoices"), rules().map { it.name })

        // Opened after the save, so its first load already includes the new rule.
        val list = Robolectric.buildActivity(RulesActivity::class.java).setup().get()
        settle { rows(list).size == 1 }
        assertEquals("Invoices", rows(list)[0].findViewById<TextView>(R.id.rule_name)!!.text.toString())
        val switch = rows(list)[0].findViewById<View>(R.id.rule_enabled)!!
        switch.performClick()
        settleEnabled(list, false)
        // Looks the row up again instead of reusing the switch found above, because a row still
        // bound to the old rule ignores the tap.
        rows(list)[0].findViewById<View>(R.id.rule_enabled)!!.performClick()
        settleEnabled(list, true)

        // A created listener service; its onNotificationPosted is called directly, as the system
        // would call it.
        val service = Robolectric.buildService(NotifyNotificationListenerService::class.java).create().get()
        val notification = Notification.Builder(context, "channel").setContentTitle("Your Invoice is ready").build()
        // The title says "Invoice" with a capital letter while the rule contains "invoice", so a
        // match shows the contains test ignores case.
        service.onNotificationPosted(StatusBarNotification("com.example.shop", "com.example.shop", 1, null, 1000, 0,
            notification, Process.myUserHandle(), null, 1_700_000_000_000))
        var stored = emptyList<unnamed.NotificationRecord>()
        // The service stores the record asynchronously; the polled list is kept for the asserts.
        settle { runBlocking { database.notificationDao().getRecords(10, 0) }.also { stored = it }.isNotEmpty() }
        assertTrue(stored.single().isImportant)
        assertEquals(billsId, stored.single().userCategoryId)

        rows(list)[0].findViewById<View>(R.id.rule_delete)!!.performClick()
        settle { rules().isEmpty() && rows(list).isEmpty() }
    }

    @Test
    fun tappingARuleEditsItInPlace() {
        // Bills is stored first and Alpha second, yet the spinner lists Alpha first, so the
        // expected position checks the spinner's order rather than insertion order.
        val billsId = runBlocking { database.categoryDao().insert(UserCategory(0, "Bills", "bills", 1)) }
        runBlocking { database.categoryDao().insert(UserCategory(0, "Alpha", "alpha", 1)) }
        runBlocking {
            val dao = database.ruleDao()
            // Stored disabled and with priority 3, so the asserts after the save check that a
            // name-only edit keeps both values.
            unnamed.AndroidCompat.performSuspending<Any?>(dao.database, false, true, unnamed.RuleWrite(dao, Rule(0, "Bank", false, 3, """{"package":"com.example.bank","contains":""}""",
                """{"archive":true,"userCategoryId":$billsId}""", 1, 1), 0))
        }
        val list = Robolectric.buildActivity(RulesActivity::class.java).setup().get()
        settle { rows(list).size == 1 }
        rows(list)[0].performClick()
        // The editor is built from the intent the tapped row started, so it receives the id of the
        // stored rule.
        val editor = editor(shadowOf(list).nextStartedActivity)
        // The rule loads into the fields asynchronously.
        settle { editor.find<EditText>(R.id.name_field).text.toString() == "Bank" }
        assertEquals("com.example.bank", editor.find<EditText>(R.id.package_field).text.toString())
        assertTrue(editor.find<CheckBox>(R.id.archive_box).isChecked)
        // The list is Alpha, Bills after "no category".
        assertEquals(2, editor.find<Spinner>(R.id.category_spinner).selectedItemPosition)

        editor.find<EditText>(R.id.name_field).setText("Bank alerts")
        editor.find<View>(R.id.save_button).performClick()
        settle { editor.isFinishing }
        // single() shows the save updated the existing rule instead of adding a second one.
        val rule = rules().single()
        assertEquals("Bank alerts", rule.name)
        assertEquals(false, rule.enabled)
        assertEquals(3, rule.priority)
        assertEquals(billsId, org.json.JSONObject(rule.actionJson).getLong("userCategoryId"))
    }

    @Test
    fun engineAppliesOnlyEnabledMatchingRulesAndTheFirstCategory() {
        fun rule(enabled: Boolean, condition: String, action: String) = Rule(0, "r", enabled, 0, condition, action, 0, 0)
        // The text holds "PARCEL" in capitals, and the rules below look for "parcel".
        val record = TestSupport.record("a", "Hello", text = "Your PARCEL is here", pkg = "com.example.post")
        val shaped = RuleEngine().applyRules(record, listOf(
            rule(false, """{"contains":"parcel"}""", """{"important":true}"""),
            rule(true, """{"package":"com.example.other"}""", """{"archive":true}"""),
            rule(true, """{"contains":"invoice"}""", """{"archive":true}"""),
            rule(true, "not json", """{"archive":true}"""),
            rule(true, """{"package":"com.example.post","contains":"parcel"}""", """{"later":true,"userCategoryId":4}"""),
            rule(true, """{"contains":""}""", """{"userCategoryId":9}"""),
        ))
        // Tracing the rules: the first is disabled, so important stays false; the second and third
        // do not match; the fourth has a condition that is not JSON and is skipped without
        // throwing; the fifth matches the package and "parcel" regardless of case, so it sets
        // later and category 4; the sixth, with an empty contains, also matches, but its category
        // 9 loses to the first one applied.
        assertEquals(listOf(false, false, true, 4L), listOf(shaped.isImportant, shaped.isArchived, shaped.isLater, shaped.userCategoryId))
    }
}
