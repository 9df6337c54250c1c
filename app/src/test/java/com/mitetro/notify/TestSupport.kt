package com.mitetro.notify

import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.schedulers
import com.mitetro.core.database.AppDatabase
import host.AndroidKeyStoreStandIn
import unnamed.NotificationRecord
import unnamed.NotifyStorage

/** What every test shares: the keystore stand-in, a fresh database and records to store. */
object TestSupport {
    /** One for every test's WorkManager, so that they share its thread pools. */
    private val workConfiguration = Configuration.Builder().build()

    /** Registers the keystore stand-in and forgets the database a former test opened. */
    fun freshVault() {
        AndroidKeyStoreStandIn.install()
        // The stand-in's keys outlive a test; drop the vault key and its wrapped passphrase together.
        java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry("MitetroVaultMasterKey")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        app.getSharedPreferences("vault_prefs", 0).edit().clear().commit()
        // Robolectric runs no providers: start WorkManager as androidx.startup's would, for this test's
        // context alone. It has no scheduler, so enqueued work waits: tests run the workers themselves.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, workConfiguration, schedulersCreator = schedulers()))
        // AndroidViewModelFactory keeps the Application it first saw (a device has one); a former
        // test's would give the view models that test's vault.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        NotifyStorage.database = null
    }

    fun record(
        key: String,
        title: String,
        text: String = "",
        pkg: String = "com.example.mail",
        postedAtMs: Long = 1_700_000_000_000,
        sensitive: Boolean = false,
    ) = NotificationRecord(
        0L, "uuid-$key", pkg, "Mail", "hash-$key", 1, null, postedAtMs, postedAtMs, postedAtMs,
        null, title, text, null, null, null, "msg", null, "channel", null, false, true, 0, 3,
        "FULL", "NONE", sensitive, true, false, false, false, false, null, "content-$key-$title", 1,
        postedAtMs, postedAtMs,
    )

    /** Polls until the check holds, for work that runs on other threads. */
    fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
