package app.itemview.callbacks

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/** Runs onLaidOut once, after the view's next layout pass. */
fun View.globalLayoutOrPreDrawListener(onLaidOut: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            onLaidOut()
        }
    })
}

/** Whether textView's laid-out text is cut short (its last line ellipsized). */
@Suppress("UnusedReceiverParameter")
fun TextView.isTextualOverflow(textView: TextView): Boolean {
    val layout = textView.layout ?: return false
    val lines = layout.lineCount
    return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
}
