package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The notification listener's health record, which Settings shows: last connect, disconnect and
 * success times, dropped events, and the last failure with a count.
 */
class ListenerDiagnostics(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun recordFailure(error: Throwable) {
        prefs.edit()
            .putLong("last_failure_ms", System.currentTimeMillis())
            .putString("last_failure", "${error.javaClass.simpleName}: ${error.message}")
            .putInt("failure_count", prefs.getInt("failure_count", 0) + 1)
            .apply()
    }

    companion object {
        const val PREFS = "mitetro_listener_diagnostics"
    }
}
