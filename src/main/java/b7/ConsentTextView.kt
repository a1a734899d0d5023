package b7

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ItemViewUtils

/** A paragraph of a consent detail. */
class ConsentTextView(context: Context) : TextView(context) {
    init {
        layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            setMargins(ItemViewUtils.dpToPx(16), ItemViewUtils.dpToPx(4), ItemViewUtils.dpToPx(16), ItemViewUtils.dpToPx(4))
        }
    }

    fun setContent(textRes: Int) {
        setText(textRes)
    }
}
