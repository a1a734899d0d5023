/*
 * Writes messages to Android's log, all under the tag "Logger".
 */
package logging

import android.util.Log

object Logger {

    @JvmStatic
    fun log(message: String) {
        Log.d("Logger", message)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        // The entry is at error level and includes the throwable's stack trace.
        Log.e("Logger", throwable.message, throwable)
    }

    /** A debug message. */
    @JvmStatic
    fun d(message: String) {
        Log.d("Logger", message)
    }
}
