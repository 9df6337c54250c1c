package unnamed

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * The system's authentication (androidx.biometric): whether the device can confirm the user with
 * a biometric or with its own screen lock (PIN, pattern or password), and the prompt that does.
 */
class SystemAuthenticator(context: Context) {
    private val biometricManager = BiometricManager.from(context.applicationContext)

    /** A strong biometric is enrolled and usable. */
    fun canUseBiometrics(): Boolean =
        biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /** The device has a screen lock (PIN, pattern or password) that can confirm the user. */
    fun canUseDeviceCredential(): Boolean =
        biometricManager.canAuthenticate(DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Shows the system prompt. With a screen lock, the user may answer with a biometric or with the
     * screen lock, and the system offers its own way out; without one, only a biometric, and
     * negativeText closes the prompt. onSuccess runs once the user is confirmed, onError when the
     * prompt ends without that (cancelled, locked out, no hardware), onFailed on each rejected
     * attempt while the prompt stays open.
     */
    fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        negativeText: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        onFailed: () -> Unit,
    ) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError()

            override fun onAuthenticationFailed() = onFailed()
        }
        val info = BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle)
        if (canUseDeviceCredential()) {
            info.setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
        } else {
            info.setAllowedAuthenticators(BIOMETRIC_STRONG).setNegativeButtonText(negativeText)
        }
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(info.build())
    }

    /** authenticate without a callback for rejected attempts. */
    fun showPrompt(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        negativeText: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) = authenticate(activity, title, subtitle, negativeText, onSuccess, onError) {}
}
