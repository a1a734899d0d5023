package clicks

import android.os.SystemClock
import android.view.View
import callback.ResultListener

/**
 * A click listener that passes a click on to [listener] (with the clicked view) only when the
 * previous one passed on lies at least [INTERVAL_MS] back, so a double tap acts once.
 */
class ThrottledClickListener(private val listener: ResultListener) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < INTERVAL_MS) return
        lastClickTime = now
        listener.onResult(view)
    }

    companion object {
        const val INTERVAL_MS = 500L
    }
}
