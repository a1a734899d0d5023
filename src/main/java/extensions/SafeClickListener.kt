package extensions

import android.os.SystemClock
import android.view.View

/** How long after a tap further taps on the same view are ignored. */
private const val SAFE_CLICK_INTERVAL_MS = 1000L

/** Runs action on a tap, ignoring the taps that follow within a second (a double tap opens once). */
fun View.setOnSafeClickListener(action: (View) -> Any?) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            action(view)
        }
    }
}
