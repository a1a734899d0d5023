package app.item.holder

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touches on a folded text (kind 0: the manufacturer item's expandable text): a tap on a link in
 * the text opens it; any other touch goes on to the view's own click.
 */
class TextTouchListener(private val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val text = v as TextView
        val spanned = text.text as? Spanned ?: return false
        val layout = text.layout ?: return false
        if (event.action != MotionEvent.ACTION_UP) return false
        val line = layout.getLineForVertical(event.y.toInt() - text.totalPaddingTop + text.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - text.totalPaddingLeft + text.scrollX)
        val link = spanned.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        link.onClick(text)
        return true
    }
}
