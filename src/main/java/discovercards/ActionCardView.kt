package discovercards

import android.content.Context
import android.widget.FrameLayout

/** A discover card whose click runs [action]. */
class ActionCardView(context: Context) : FrameLayout(context) {
    var action: Runnable? = null
}
