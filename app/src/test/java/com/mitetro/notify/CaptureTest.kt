/*
 * Drives the notification listener service directly under Robolectric and reads back what reaches
 * the database. Each test posts StatusBarNotifications made by posted, then calls drain, so all
 * earlier posts are handled before the rows are read. The tests cover the stored fields and
 * removal marking, skipping of ongoing and group-summary posts, pausing from the capture tile, and
 * per-app policies combined with a rule row written as raw SQL.
 */
package com.mitetro.notify

import android.app.Notification
import android.content.Context
import android.os.Process
import android.service.notification.StatusBarNotification
import com.mitetro.core.notification.NotifyNotificationListenerService
import com.mitetro.notify.ui.capture.CaptureTileService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppPolicy
import unnamed.NotificationRecord
import unnamed.NotifyStorage

@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var service: NotifyNotificationListenerService

    @Before
    fun setUp() {
        TestSupport.freshVault()
        // create() runs the service's onCreate; the tests then call its callbacks by hand, not
        // through a listener connection.
        service = Robolectric.buildService(NotifyNotificationListenerService::class.java).create().get()
    }

    /**
     * Arguments follow StatusBarNotification's constructor: the package as both package and op
     * package, uid 1000, pid 0, no override group key, and a fixed post time that the first test
     * expects back as postedAtMs.
     */
    private fun posted(pkg: String, id: Int, title: String, tag: String? = null, flags: Int = 0): StatusBarNotification {
        val notification = Notification.Builder(context, "channel")
            .setContentTitle(title)
            .setContentText("Body of $title")
            .build()
        // The OR keeps the flags the builder already set and adds FLAG_ONGOING_EVENT or
        // FLAG_GROUP_SUMMARY for the skip cases.
        notification.flags = notification.flags or flags
        return StatusBarNotification(pkg, pkg, id, tag, 1000, 0, notification, Process.myUserHandle(), null, 1_700_000_000_000)
    }

    private fun stored(): List<NotificationRecord> = runBlocking {
        NotifyStorage.getDatabase(context).notificationDao().getRecords(100, 0)
    }

    /**
     * JUnit creates a new instance for each test, so every test's first marker is "marker 1",
     * which the skip and policy tests expect in their results.
     */
    private var markers = 0

    /** Posts a new marker notification last: once it is stored, everything queued before it was handled. */
    private fun drain() {
        val marker = "marker ${++markers}"
        // The tag equals the title, so each marker differs in tag from the one before and is not a
        // repost of the same notification.
        service.onNotificationPosted(posted("com.example.marker", 99, marker, tag = marker))
        TestSupport.waitFor { stored().any { it.title == marker } }
    }

    @Test
    fun storesPostedNotificationsAndMarksRemovals() {
        val sbn = posted("com.example.mail", 7, "Invoice ready", tag = "t")
        service.onNotificationPosted(sbn)
        drain()
        val record = stored().single { it.title == "Invoice ready" }
        assertEquals("com.example.mail", record.sourcePackage)
        assertEquals(1_700_000_000_000, record.postedAtMs)
        // Kept for the default 30 days from the time it was posted.
        assertEquals(1_700_000_000_000 + 30L * 24 * 60 * 60 * 1000, record.retentionUntilMs)

        // The same sbn is removed, and the row is still found by its title afterwards, so removal
        // sets removedAtMs instead of deleting the row.
        service.onNotificationRemoved(sbn)
        drain()
        assertNotNull(stored().single { it.title == "Invoice ready" }.removedAtMs)
    }

    @Test
    fun skipsOngoingSummariesAndEverythingWhilePausedByTheTile() {
        service.onNotificationPosted(posted("com.example.music", 1, "Playing", flags = Notification.FLAG_ONGOING_EVENT))
        service.onNotificationPosted(posted("com.example.chat", 2, "3 messages", flags = Notification.FLAG_GROUP_SUMMARY))
        val tile = Robolectric.buildService(CaptureTileService::class.java).create().get()
        tile.onClick()
        // The first click sets capture_paused in mitetro_capture_control. The second click must
        // come before drain, or the marker would be skipped as well and the wait could not
        // succeed.
        assertTrue(context.getSharedPreferences("mitetro_capture_control", Context.MODE_PRIVATE).getBoolean("capture_paused", false))
        service.onNotificationPosted(posted("com.example.mail", 3, "While paused"))
        tile.onClick()
        drain()
        // Only the marker is stored: the ongoing post, the summary and the post made while paused
        // are all dropped.
        assertEquals(listOf("marker 1"), stored().map { it.title })
    }

    @Test
    fun appliesTheAppPolicyAndTheRules() = runBlocking {
        val database = NotifyStorage.getDatabase(context)
        // IGNORE keeps com.example.spam out of storage, while PRIVATE still stores
        // com.example.bank's notification, tagged with that mode.
        database.appPolicyDao().insert(AppPolicy("com.example.spam", null, "IGNORE", null, true, true, true, null, true, 0))
        database.appPolicyDao().insert(AppPolicy("com.example.bank", null, "PRIVATE", null, true, true, true, null, true, 0))
        val now = System.currentTimeMillis()
        // Opens a writable connection inside a transaction. The rule's condition has an empty
        // package and the word invoice, and its action marks a match important, so the
        // com.example.mail post that has no policy is expected to match.
        androidx.room.util.performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO rules (name, enabled, priority, condition_json, action_json, created_at_ms, updated_at_ms) VALUES (?, 1, 0, ?, ?, ?, ?)").use {
                it.bindText(1, "Invoices")
                it.bindText(2, """{"package":"","contains":"invoice"}""")
                it.bindText(3, """{"important":true}""")
                it.bindLong(4, now)
                it.bindLong(5, now)
                it.step()
            }
        }
        service.onNotificationPosted(posted("com.example.spam", 1, "Win a prize"))
        service.onNotificationPosted(posted("com.example.bank", 2, "Balance"))
        service.onNotificationPosted(posted("com.example.mail", 3, "Your invoice"))
        drain()
        val byTitle = stored().associateBy { it.title }
        // "Win a prize" is missing, so the IGNORE policy stopped it before storage.
        assertEquals(setOf("Balance", "Your invoice", "marker 1"), byTitle.keys)
        assertEquals("PRIVATE", byTitle.getValue("Balance").privacyMode)
        assertTrue(byTitle.getValue("Your invoice").isImportant)
        // The marker's title and body have no "invoice" in them, so the rule leaves it
        // unimportant.
        assertEquals(false, byTitle.getValue("marker 1").isImportant)
    }
}
