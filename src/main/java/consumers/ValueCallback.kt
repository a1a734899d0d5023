package consumers

import android.text.Editable
import app.ui.TextChangedBehavior
import listeners.AnimatorCallback

/**
 * A callback handed one value: a click's view (app.listeners.ClickListenerWrapper), a field's text
 * after an edit (as a TextChangedBehavior) or an ended animation's Animator (as an AnimatorCallback).
 */
interface ValueCallback : TextChangedBehavior, AnimatorCallback {
    fun onValue(type: Any?)

    override fun onChanged(s: Editable) = onValue(s)

    override fun onCallback(animation: Any?) = onValue(animation)
}
