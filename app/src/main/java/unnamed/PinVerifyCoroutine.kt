/*
 * Checks or stores a PIN and reports the outcome to PinActivity on the main dispatcher, with
 * PinVerifyCoroutine choosing the path by its kind byte. Verification reads a lockout deadline,
 * salt, hash and iteration count from the activity's pinStore, computes a hash of the entered PIN
 * and compares it with MessageDigest.isEqual. A match clears the failure counter and deadline, and
 * a miss raises the counter and may set a lockout deadline that grows with it.
 */
package unnamed

import android.util.Base64
import com.mitetro.notify.ui.lock.PinActivity
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The launch block ClickHandler starts once four digits are in: kind 0 stores a new PIN that was
 * entered twice alike (saveNewPin), kind 1 checks a PIN (verifyPin).
 */
class PinVerifyCoroutine(
    private val activity: PinActivity,
    private val pin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : SuspendBlock() {
    override suspend fun run(scope: CoroutineScope) {
        // Only kind 0 saves; every other value verifies.
        if (kind.toInt() == 0) saveNewPin(activity, pin) else verifyPin(activity, pin)
    }
}

internal suspend fun saveNewPin(activity: PinActivity, pin: String) {
    activity.pinStore.savePin(pin)
    // An exception from savePin skips this callback.
    withContext(Dispatchers.Main) { activity.onPinVerified(true) }
}

internal suspend fun verifyPin(activity: PinActivity, pin: String) {
    val pinStore = activity.pinStore
    val now = System.currentTimeMillis()
    // A missing or unparsable deadline counts as 0, which means no lockout.
    val lockoutUntil = pinStore.getValue("pin_lockout_until_ms")?.toLongOrNull() ?: 0L
    val lockRemaining = lockoutUntil - now
    val waitMs = lockRemaining.coerceAtLeast(0)
    val saltB64 =
        if (waitMs <= 0) pinStore.getValue("pin_salt") else null
    val storedHashB64 =
        if (saltB64 != null) pinStore.getValue("pin_hash") else null
    val isValid =
        if (saltB64 != null && storedHashB64 != null) {
            val salt = Base64.decode(saltB64, Base64.NO_WRAP)
            val iterations =
                pinStore.getValue("pin_iterations")?.toIntOrNull() ?: 0
            val computed =
                if (iterations == 0) {
                    // Without an iteration count the stored hash is a single SHA-256 of salt + pin
                    val md = MessageDigest.getInstance("SHA-256")
                    // This path hashes the Base64 salt text rather than the decoded bytes, and the
                    // digest is compared as unpadded Base64.
                    val digest = md.digest((saltB64 + pin).toByteArray(Charsets.UTF_8))
                    java.util.Base64.getEncoder().withoutPadding().encodeToString(digest)
                } else {
                    LockManager.hashPin(pin, salt, iterations)
                }
            val result =
                MessageDigest.isEqual(
                    computed.toByteArray(Charsets.UTF_8),
                    storedHashB64.toByteArray(Charsets.UTF_8)
                )
            if (result) {
                pinStore.putValues(
                    "pin_failed_attempts" to "0",
                    "pin_lockout_until_ms" to "0"
                )
                // Only a match on the single SHA-256 path stores the PIN again, hashed with PBKDF2.
                if (iterations == 0) {
                    pinStore.savePin(pin)
                }
                true
            } else {
                val failed =
                    (pinStore.getValue("pin_failed_attempts")?.toIntOrNull() ?: 0) + 1
                // The lockout grows with the number of failed attempts
                val backoff =
                    when {
                        failed >= 10 -> 60_000L
                        failed >= 5 -> 30_000L
                        failed >= 3 -> 5_000L
                        else -> 0L
                    }
                // With no backoff the deadline is written as 0, so the first two failures set no
                // lockout.
                val nextLockout = if (backoff > 0) now + backoff else 0L
                pinStore.putValues(
                    "pin_failed_attempts" to failed.toString(),
                    "pin_lockout_until_ms" to nextLockout.toString()
                )
                false
            }
        } else false
    // False is delivered for a running lockout, a missing salt or hash, or a mismatch.
    withContext(Dispatchers.Main) { activity.onPinVerified(isValid) }
}
