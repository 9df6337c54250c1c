/*
 * Checks the storage layer directly: repository inserts read back through the notification DAO and
 * a full-text query, reposts of one key updating a single row, and PassphraseVault keeping its
 * passphrase until its keystore entry is gone.
 */
package com.mitetro.notify

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.NotificationRecord
import unnamed.NotificationSearchQuery
import unnamed.NotifyStorage
import unnamed.PassphraseVault

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.freshVault()

    @Test
    fun storesReadsBackAndFindsByFullText() = runBlocking {
        val repository = NotifyStorage.createRepository(context)
        repository.insert(TestSupport.record("a", "Parcel arriving today", postedAtMs = 1_000))
        repository.insert(TestSupport.record("b", "Meeting moved", postedAtMs = 2_000))

        val dao = NotifyStorage.getDatabase(context).notificationDao()
        val records = dao.getRecords(10, 0)
        // The record with the later postedAtMs comes first, so getRecords returns the newest
        // first.
        assertEquals(listOf("Meeting moved", "Parcel arriving today"), records.map { it.title })
        assertEquals("Parcel arriving today", dao.getById(records[1].id)?.title)

        // performSuspending opens a read-only connection without a transaction. "parcel*" is a
        // full-text prefix match, which hits "Parcel" in the first title only.
        @Suppress("UNCHECKED_CAST")
        val found = performSuspending(
            NotifyStorage.getDatabase(context), true, false,
            NotificationSearchQuery("parcel*", 0, 0, 0, Long.MAX_VALUE) as (SQLiteConnection) -> Any?,
        ) as List<NotificationRecord>
        assertEquals(listOf("Parcel arriving today"), found.map { it.title })
    }

    @Test
    fun repostUpdatesTheRowOnlyWhenTheContentChanged() = runBlocking {
        val repository = NotifyStorage.createRepository(context)
        repository.insert(TestSupport.record("a", "Draft"))
        // The second insert repeats the same key and content, and the third changes the title. One
        // row remains and revisionNo ends at 2, so the identical repost did not count as a
        // revision.
        repository.insert(TestSupport.record("a", "Draft"))
        repository.insert(TestSupport.record("a", "Final"))

        val records = NotifyStorage.getDatabase(context).notificationDao().getRecords(10, 0)
        assertEquals(1, records.size)
        assertEquals("Final", records[0].title)
        assertEquals(2, records[0].revisionNo)
    }

    @Test
    fun passphraseIsKeptAndTheVaultLocksWithoutItsKey() {
        val vault = PassphraseVault(context)
        val first = vault.getPassphrase()
        assertTrue(first.contentEquals(vault.getPassphrase()))
        assertEquals(false, vault.isLocked())

        // Deleting the MitetroVaultMasterKey entry from AndroidKeyStore is enough for the same
        // vault object to report itself locked.
        java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry("MitetroVaultMasterKey")
        assertTrue(vault.isLocked())
    }
}
