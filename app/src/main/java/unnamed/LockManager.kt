package unnamed

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The app PIN's store, in its own private preferences: pin_salt (Base64 NO_WRAP), pin_hash (the
 * PIN's PBKDF2 hash with that salt, Base64 NO_WRAP), pin_iterations, and the failure count and
 * lockout end (epoch ms) that PinVerifyCoroutine keeps as pin_failed_attempts and
 * pin_lockout_until_ms. Every value is text.
 */
class LockManager(context: Context) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** True once a PIN is stored. */
    fun hasPin(): Boolean = getValue("pin_hash") != null

    /** The app lock's switch, on unless the user turned it off. */
    fun isLockEnabled(): Boolean =
        appContext.getSharedPreferences("mitetro_app_prefs", Context.MODE_PRIVATE).getBoolean("lock_enabled", true)

    fun getValue(key: String): String? = prefs.getString(key, null)

    /** Writes the pairs at once, before returning. */
    fun putValues(vararg values: Pair<String, String>) {
        val editor = prefs.edit()
        for ((key, value) in values) editor.putString(key, value)
        editor.commit()
    }

    /** Stores pin as the new PIN, with a fresh salt, and clears the failures and any lockout. */
    fun savePin(pin: String) {
        val salt = ByteArray(SALT_BYTES).also { SecureRandom().nextBytes(it) }
        putValues(
            "pin_salt" to Base64.encodeToString(salt, Base64.NO_WRAP),
            "pin_hash" to hashPin(pin, salt, ITERATIONS),
            "pin_iterations" to ITERATIONS.toString(),
            "pin_failed_attempts" to "0",
            "pin_lockout_until_ms" to "0",
        )
    }

    companion object {
        private const val PREFS = "mitetro_pin_prefs"
        private const val SALT_BYTES = 16
        private const val ITERATIONS = 120_000

        /** PBKDF2 (HMAC-SHA256, 256 bits) of pin with salt, as Base64 NO_WRAP. */
        @JvmStatic
        fun hashPin(pin: String, salt: ByteArray, iterations: Int): String {
            val spec = PBEKeySpec(pin.toCharArray(), salt, iterations, 256)
            try {
                val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
                return Base64.encodeToString(hash, Base64.NO_WRAP)
            } finally {
                spec.clearPassword()
            }
        }
    }
}
