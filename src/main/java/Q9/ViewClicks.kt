package Q9

import android.view.View

/** Runs [action] on each tap of the view. */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener(action)
}

/** Runs [action] on a tap of the view, but not again within a second (a double tap runs it once). */
fun View.setSafeOnClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            action(view)
        }
    }
}
