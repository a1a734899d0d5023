package app.log

import android.util.Log

/**
 * The app's log: one shared instance, written to Logcat under the tag "Logger2".
 */
class Logger2 {

    companion object {
        val instance: Logger2 = Logger2()
    }

    fun info(message: String) {
        Log.i("Logger2", message)
    }

    fun log(message: String) {
        Log.d("Logger2", message)
    }

    fun error(throwable: Throwable) {
        Log.e("Logger2", throwable.message, throwable)
    }

}
