package app.extensions

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click, and ignores further clicks until [resetMillis] have passed (so a
 * double tap sends one request).
 */
fun View.onSingleClickReset(resetMillis: Long = 1000L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= resetMillis) {
            lastClick = now
            action(view)
        }
    }
}
