package b7

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ItemViewUtils

/** A bullet of a consent detail: "•" and its text. */
class ConsentBulletView(context: Context) : TextView(context) {
    init {
        layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            setMargins(ItemViewUtils.dpToPx(24), ItemViewUtils.dpToPx(2), ItemViewUtils.dpToPx(16), ItemViewUtils.dpToPx(2))
        }
    }

    fun setContent(textRes: Int) {
        text = "\u2022 " + context.getString(textRes)
    }
}
