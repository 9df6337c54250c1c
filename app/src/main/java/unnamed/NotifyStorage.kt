/*
 * Holds the app's encrypted storage plumbing: a password-protected backup format, a single shared
 * SQLCipher-backed Room database, retention deadline calculation, a reflective WorkManager worker
 * factory and WorkSpec migrations. Backups go out through writeBackup as a JSON envelope whose
 * ciphertext is AES-GCM under a PBKDF2-derived key. They come back through readBackup, which
 * reverses the envelope and parses each record with parseNotification and the JSON helpers at the
 * end of the companion. getDatabase caches one AppDatabase in the companion's volatile field and,
 * on first use, fetches the passphrase and calls openDatabase on AppDatabase.lock, which builds
 * Room with the SQLCipher helper and stores AppDatabase.instance.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.ExecutionListener
import androidx.work.impl.model.WorkGenerationalId
import com.mitetro.core.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Base64
import java.util.Objects
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Within this class, kind only matters in migrate: 14 takes the periodic-work branch and any other
 * value takes the last_enqueue_time reset; onExecuted ignores results and accepts rejects every
 * id.
 */
class NotifyStorage(val kind: Byte) : ExecutionListener, WorkIdFilter {

    companion object {
        @Volatile
        var database : AppDatabase? = null

        /**
         * The instance for the database; getDatabase and openDatabase lock on whichever instance
         * is called, while the cached database is one for all.
         */
        @JvmField
        val DEFAULT = NotifyStorage(1)

        /** The instance whose resolveRetentionMillis capture and the retention run use. */
        @JvmField
        val RETENTION = NotifyStorage(12)

        /** The app's one database, opened with the vault passphrase on first use. */
        fun getDatabase(context: Context): AppDatabase = DEFAULT.getDatabase(context)

        fun createRepository(context: Context): NotificationRepository = DEFAULT.createRepository(context)

        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
            JSONException::class,
        )
        /**
         * Reads the whole stream into memory, checks the envelope, derives the AES key from
         * password and the stored salt, decrypts, and maps the plaintext to BackupData; returns
         * null for an unknown format or version. A wrong password or altered ciphertext makes
         * doFinal throw because the GCM tag check fails.
         */
        fun readBackup(stream: InputStream, password: CharArray): BackupData? {
            // Initial capacity is at least 8192 bytes; available() is only a hint, so the loop
            // below lets the buffer grow until read returns -1.
            val bytes = ByteArrayOutputStream(maxOf(8192, stream.available()))
            val buffer = ByteArray(8192)
            var read = stream.read(buffer)
            while (read >= 0) {
                bytes.write(buffer, 0, read)
                read = stream.read(buffer)
            }
            val root = JSONObject(bytes.toByteArray().toString(Charsets.UTF_8))
            // optInt yields 0 when version is missing, so such files fall outside 1..2 and are
            // rejected; version 3 likewise returns null.
            val version = root.optInt("version")
            if (root.optString("format") != "mitetro-notify-backup" || version !in 1..2)
                return null.also {
                    Failures.unsupported("Unsupported backup")
                }
            val salt = Base64.getDecoder().decode(root.getString("salt"))
            val iv = Base64.getDecoder().decode(root.getString("iv"))
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The 310,000 iterations, 256-bit key length and GCM settings must match writeBackup
            // exactly, or the derived key differs and decryption fails.
            val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(PBEKeySpec(password, salt, 310_000, 256))
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.encoded, "AES"), GCMParameterSpec(128, iv))
            // The decoded ciphertext carries the 128-bit tag, which doFinal verifies before
            // returning any plaintext.
            val plain = String(cipher.doFinal(Base64.getDecoder().decode(root.getString("ciphertext"))), Charsets.UTF_8)
            // A bare JSON array holds only notification records
            if (plain.trimStart().startsWith("[")) {
                val array = JSONArray(plain)
                // Array-only payloads carry no categories, policies or settings, so those come
                // back as empty lists and null.
                return BackupData(List(array.length()) { parseNotification(array.getJSONObject(it)) }, emptyList(), emptyList(), null)
            }
            val content = JSONObject(plain)
            val records = content.getJSONArray("records")
            // categories and appPolicies are optional and default to empty arrays, while records
            // is required and getJSONArray throws JSONException when it is absent.
            val categories = content.optJSONArray("categories") ?: JSONArray()
            val policies = content.optJSONArray("appPolicies") ?: JSONArray()
            val settings = content.optJSONObject("settings")
            val parsedRecords = List(records.length()) { parseNotification(records.getJSONObject(it)) }
            // A category without created gets the current time instead of failing; name and
            // normalized are required.
            val parsedCategories = List(categories.length()) { index ->
                categories.getJSONObject(index).let { item ->
                    UserCategory(item.optLong("id"), item.getString("name"), item.getString("normalized"), item.optLong("created", System.currentTimeMillis()))
                }
            }
            // Missing search, preview and stats flags default to true and modified to false;
            // package, privacy and updated are required and throw when absent.
            val parsedPolicies = List(policies.length()) { index ->
                policies.getJSONObject(index).let { item ->
                    AppPolicy(item.getString("package"), item.getStringOrNull("name"), item.getString("privacy"), item.getStringOrNull("retentionPolicyId"), item.optBoolean("search", true), item.optBoolean("preview", true), item.optBoolean("stats", true), item.getStringOrNull("sensitiveDefault"), item.optBoolean("modified"), item.getLong("updated"))
                }
            }
            // settings is optional; when present, both retentionDays and autolockTimeoutMs must
            // exist or parsing throws.
            return BackupData(parsedRecords, parsedCategories, parsedPolicies, settings?.let {
                val autolockTimeout = it.getLong("autolockTimeoutMs")
                Settings(it.getInt("retentionDays"), autolockTimeout)
            })
        }

        /**
         * Builds a record with 0L as its first argument from the keys writeBackup emits; required
         * keys throw JSONException when absent. Missing clearable defaults to true, ongoing to
         * false and revision to 1.
         */
        @Throws(JSONException::class)
        fun parseNotification(item: JSONObject): NotificationRecord =
            NotificationRecord(
                0L,
                item.getString("uuid"),
                item.getString("pkg"),
                item.getStringOrNull("label"),
                item.getStringOrNull("key"),
                if (item.isNull("nid")) null else item.getInt("nid"),
                item.getStringOrNull("tag"),
                item.getLong("posted"),
                item.getLong("first"),
                item.getLong("updated"),
                item.getLongOrNull("removed"),
                item.getStringOrNull("title"),
                item.getStringOrNull("text"),
                item.getStringOrNull("big"),
                item.getStringOrNull("sub"),
                item.getStringOrNull("summary"),
                item.getStringOrNull("category"),
                item.getLongOrNull("userCategoryId"),
                item.getStringOrNull("channel"),
                item.getStringOrNull("group"),
                item.optBoolean("ongoing"),
                item.optBoolean("clearable", true),
                item.getIntOrNull("visibility"),
                item.getIntOrNull("importance"),
                item.getString("privacy"),
                item.getStringOrNull("sensitiveClass"),
                item.getBoolean("sensitive"),
                item.getBoolean("searchable"),
                item.getBoolean("read"),
                item.getBoolean("important"),
                item.getBoolean("archived"),
                item.getBoolean("later"),
                item.getLongOrNull("retention"),
                item.getStringOrNull("contentHash"),
                item.optInt("revision", 1),
                item.getLong("created"),
                item.getLong("updated"),
            )

        /**
         * Serialises records, categories, policies and settings into one JSON object, encrypts it
         * with a fresh random salt and IV, and writes a version 2 envelope to stream; readBackup
         * reverses these steps. The stream is written to but not closed here.
         */
        @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class)
        fun writeBackup(
            records: List<NotificationRecord>,
            categories: List<UserCategory>,
            policies: List<AppPolicy>,
            settings: Settings,
            password: CharArray,
            stream: OutputStream,
        ) {
            // Each record maps to an object with short keys; parseNotification reads the same
            // keys, so renaming one here breaks reading of new backups.
            val recordsJson = JSONArray()
            records.forEach { item ->
                recordsJson.put(
                    JSONObject()
                        .put("uuid", item.recordUuid)
                        .put("pkg", item.sourcePackage)
                        .put("label", item.sourceAppLabel)
                        .put("key", item.notificationKeyHash)
                        .put("nid", item.sourceNotificationId)
                        .put("tag", item.sourceTag)
                        .put("posted", item.postedAtMs)
                        .put("first", item.firstSeenAtMs)
                        .put("updated", item.lastUpdatedAtMs)
                        .put("title", item.title)
                        .put("text", item.text)
                        .put("big", item.bigText)
                        .put("sub", item.subText)
                        .put("summary", item.summaryText)
                        .put("category", item.category)
                        .put("userCategoryId", item.userCategoryId)
                        .put("channel", item.channelId)
                        .put("group", item.groupKeyHash)
                        .put("ongoing", item.isOngoing)
                        .put("clearable", item.isClearable)
                        .put("visibility", item.sourceVisibility)
                        .put("importance", item.importance)
                        .put("privacy", item.privacyMode)
                        .put("sensitiveClass", item.sensitiveClass)
                        .put("sensitive", item.isSensitive)
                        .put("searchable", item.isSearchable)
                        .put("read", item.isRead)
                        .put("important", item.isImportant)
                        .put("archived", item.isArchived)
                        .put("later", item.isLater)
                        .put("removed", item.removedAtMs)
                        .put("retention", item.retentionUntilMs)
                        .put("contentHash", item.contentHash)
                        .put("revision", item.revisionNo)
                        .put("created", item.createdAtMs),
                )
            }
            val categoriesJson = JSONArray()
            categories.forEach { item ->
                categoriesJson.put(
                    JSONObject()
                        .put("id", item.id)
                        .put("name", item.name)
                        .put("normalized", item.normalizedName)
                        .put("created", item.createdAtMs),
                )
            }
            // Keys match the names readBackup reads when rebuilding AppPolicy.
            val policiesJson = JSONArray()
            policies.forEach { item ->
                policiesJson.put(
                    JSONObject()
                        .put("package", item.sourcePackage)
                        .put("name", item.displayName)
                        .put("privacy", item.privacyMode)
                        .put("retentionPolicyId", item.retentionPolicyId)
                        .put("search", item.searchEnabled)
                        .put("preview", item.previewEnabled)
                        .put("stats", item.statsEnabled)
                        .put("sensitiveDefault", item.sensitiveDefault)
                        .put("modified", item.userModified)
                        .put("updated", item.updatedAtMs),
                )
            }
            // Plaintext is kept as bytes so it can be zero-filled after encryption.
            val plaintext = JSONObject()
                .put("records", recordsJson)
                .put("categories", categoriesJson)
                .put("appPolicies", policiesJson)
                .put("settings", JSONObject().put("autolockTimeoutMs", settings.autolockTimeoutMs).put("retentionDays", settings.retentionDays))
                .toString()
                .toByteArray(Charsets.UTF_8)
            // A new 16-byte salt per backup makes the derived key differ between backups even with
            // the same password.
            val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
            // 12 bytes is the standard GCM nonce size; a fresh random IV for each encryption keeps
            // key-and-nonce pairs from repeating.
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(PBEKeySpec(password, salt, 310_000, 256))
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.encoded, "AES"), GCMParameterSpec(128, iv))
            // Only the ciphertext is secret; format, version, iteration count, salt and IV are
            // stored in the clear because decryption needs them.
            stream.write(
                JSONObject()
                    .put("format", "mitetro-notify-backup")
                    .put("version", 2)
                    .put("iterations", 310_000)
                    .put("salt", Base64.getEncoder().encodeToString(salt))
                    .put("iv", Base64.getEncoder().encodeToString(iv))
                    .put("ciphertext", Base64.getEncoder().encodeToString(cipher.doFinal(plaintext)))
                    .toString()
                    .toByteArray(Charsets.UTF_8),
            )
            // Overwrites the serialised plaintext bytes once encryption no longer needs them.
            Arrays.fill(plaintext, 0)
        }

        /**
         * Returns null for a missing key or JSON null and converts any number, so 5 or 5.0 both
         * give 5L; a non-numeric value throws ClassCastException.
         */
        fun JSONObject.getLongOrNull(name: String): Long? = opt(name)?.takeIf { it != JSONObject.NULL }?.let { (it as Number).toLong() }
        private fun JSONObject.getIntOrNull(name: String): Int? = opt(name)?.takeIf { it != JSONObject.NULL }?.let { (it as Number).toInt() }
        /**
         * Unlike the numeric helpers, a non-string value gives null through the safe cast instead
         * of throwing.
         */
        fun JSONObject.getStringOrNull(name: String): String? = opt(name)?.takeIf { it != JSONObject.NULL }?.let { it as? String }
    }

    override fun onExecuted(info: WorkGenerationalId, flag: Boolean) {}

    override fun accepts(info: WorkGenerationalId): Boolean = false

    /**
     * Returns baseTime plus a retention duration, or null when none applies. An app policy's
     * retention id wins over sensitivity, and if that lookup yields nothing the result is null
     * without trying fallback. Example: baseTime 1,000, no policy, not sensitive, fallback 5,000
     * gives 6,000; sensitive with no stored default gives 1,000 + 2,592,000,000 (30 days).
     */
    suspend fun resolveRetentionMillis(
        baseTime: Long,
        sensitive: Boolean,
        policy: AppPolicy?,
        config: RetentionConfig,
        fallback: Long?,
    ): Long? {
        val policyId = policy?.retentionPolicyId
        val retention = if (policyId != null) {
            config.database.perform<RetentionPolicy?>(SqlTask(policyId, 7))?.durationMs
        } else if (sensitive) {
            // Without a stored sensitive default, keep for 30 days
            config.database.perform<RetentionPolicy?>(SqlTask("sensitive_default", 7))?.durationMs
                ?: 2592000000L
        } else {
            fallback
        }
        return retention?.plus(baseTime)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Instantiates className reflectively through its (Context, WorkerParameters) constructor; any
     * failure is logged under the factory tag and rethrown. A worker that already reports isUsed
     * is refused, since each call must yield a fresh instance.
     */
    fun createWorker(context: Context, className: String, parameters: WorkerParameters): ListenableWorker? {
        val cls = try {
            // Fails when the class is missing or is not a ListenableWorker; both are logged
            // and rethrown.
            Class.forName(className).asSubclass(ListenableWorker::class.java)
        } catch (e: Throwable) {
            Logger.get().error(FactoryLogTags.TAG, "Invalid class: $className", e)
            throw e
        }

        val listenableWorker = try {
            val constructor = cls.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            constructor.newInstance(context, parameters)
        } catch (e: Throwable) {
            Logger.get().error(FactoryLogTags.TAG, "Could not instantiate $className", e)
            throw e
        }

        if (!listenableWorker.isUsed) {
            return listenableWorker
        }

        // raise always throws, so a reused worker reaches the caller as an IllegalStateException
        // rather than as a null result.
        StateErrors.raise(
            "WorkerFactory (",
            javaClass.name,
            ") returned an instance of a ListenableWorker (",
            className,
            ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.",
        )
        return null
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second read inside
     * the lock stops two threads from both opening the database. The passphrase is fetched only on
     * first open, from the application context.
     */
    fun getDatabase(context: Context): AppDatabase =
        database
            ?: synchronized(this) {
                database
                    ?: run {
                        val key = Objects.requireNonNull(context.applicationContext).let(::PassphraseVault).getPassphrase()
                        AppDatabase.lock.openDatabase(context.applicationContext, key)
                            .also { database = it }
                    }
            }

    /**
     * Keyed on AppDatabase.instance rather than the companion cache, so once a database has been
     * built it is returned whatever passphrase is passed.
     */
    fun openDatabase(context: Context, passphrase: ByteArray): AppDatabase =
        AppDatabase.instance
            ?: synchronized(this) {
                AppDatabase.instance
                    ?: run {
                        // SQLCipher's native library must be loaded before its helper factory
                        // opens any database.
                        System.loadLibrary("sqlcipher")

                        // The helper factory makes Room read and write the database file encrypted
                        // under passphrase.
                        val helperFactory = SupportOpenHelperFactory(passphrase)

                        val applicationContext = context.applicationContext
                        var builder = Room.databaseBuilder(
                            applicationContext,
                            AppDatabase::class.java,
                            "mitetro_notify.db"
                        )

                        builder = builder.openHelperFactory(helperFactory)

                        val appDatabase = builder.build()

                        // Starts InitialLoadTask on a new IO-dispatcher scope with the fresh
                        // database; it runs concurrently, so this call returns without waiting for
                        // it.
                        CoroutineLauncher.launch(
                            CoroutineScope(Dispatchers.IO),
                            null,
                            null,
                            InitialLoadTask(appDatabase, null, 0),
                            3
                        )

                        // Published inside the lock so later calls skip the build.
                        AppDatabase.instance = appDatabase

                        appDatabase
                    }
            }

    /**
     * getPackageInfo throws PackageManager.NameNotFoundException for a package that is not
     * installed, rather than returning null.
     */
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // The signatures can be null.
        val packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)

        return packageInfo.signatures
    }

    fun createRepository(context: Context) =
        NotificationRepository(getDatabase(context))

    fun migrate(database: SupportSQLiteDatabase) {
        when (kind.toInt()) {
            14 -> {run {
                // Runs before the update below so rows that update stamps with the current time
                // are not also given period_count = 1; with the order swapped those rows would
                // match here too.
                database.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
                // Periodic rows never enqueued get the current time; CONFLICT_FAIL aborts on a
                // constraint conflict, and the empty argument array suits the literal where
                // clause.
                database.update("WorkSpec", SQLiteDatabase.CONFLICT_FAIL, ContentValues(1).apply { put("last_enqueue_time", System.currentTimeMillis()) }, "last_enqueue_time = 0 AND interval_duration <> 0 ", emptyArray<Any>())
                return
            }}
            else -> {run {
                // Other kinds mark never-enqueued rows with -1 instead of 0.
                database.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
                return
            }}
        }
    }
}

/** The log tag of the worker factory, as WorkManager's own. */
private object FactoryLogTags {
    val TAG: String = Logger.tagWithPrefix("WorkerFactory")
}

/** Throws an IllegalStateException whose message is the parts joined. */
private object StateErrors {
    fun raise(vararg parts: String): Nothing = throw IllegalStateException(parts.joinToString(""))
}
