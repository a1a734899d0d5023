package logging

import android.util.Log

object Logger {

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e("Logger", throwable.message, throwable)
    }
}
