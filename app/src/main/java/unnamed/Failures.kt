package unnamed

import android.util.Log

/** Reports input that is read but not understood, without throwing. */
object Failures {
    fun unsupported(message: String) {
        Log.w("NotifyStorage", message)
    }
}
