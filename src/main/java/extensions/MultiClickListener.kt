package extensions

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that lets one tap through and ignores the taps that follow it within half
 * a second, so a double tap does not run the action twice.
 */
fun View.setOnMultiClickListener(listener: (View) -> Any?) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= 500L) {
            lastClick = now
            listener(view)
        }
    }
}
