package b7

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ItemViewUtils

/** A row of a consent detail: a title alone, or a styled title-and-text pair. */
class ConsentPairView(context: Context) : TextView(context) {
    init {
        layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            setMargins(ItemViewUtils.dpToPx(16), ItemViewUtils.dpToPx(4), ItemViewUtils.dpToPx(16), ItemViewUtils.dpToPx(4))
        }
    }

    fun setTitle(textRes: Int) {
        setText(textRes)
    }

    fun setContent(content: CharSequence) {
        text = content
    }
}
