package extensions

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** Runs afterTextChanged with the new text after each edit. */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged(s.toString())
        }
    })
}

/** Runs onClick on each tap. */
fun View.onClick(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}

/** Runs onClick on a tap, ignoring further taps within 600 ms of the last one it ran for. */
fun View.throttleOnClick(onClick: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= 600L }) {
            lastClick = now
            onClick(it)
        }
    }
}
