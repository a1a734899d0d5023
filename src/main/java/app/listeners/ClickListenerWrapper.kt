package app.listeners

import android.view.View
import consumers.ValueCallback

/** A click listener that hands the clicked view to [callback]. */
class ClickListenerWrapper(private val callback: ValueCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.onValue(v)
    }
}
