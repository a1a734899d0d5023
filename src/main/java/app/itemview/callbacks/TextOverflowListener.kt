package app.itemview.callbacks

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.app.tgtg.activities.itemview.ItemViewActivity
import databinding.ItemViewBinding

/**
 * Once [bottomNav] is laid out, shrinks the text of each of its labels that is wider than the bar
 * until it fits; it listens once.
 */
class TextOverflowListener(
    private val bottomNav: View,
    private val binding: ItemViewBinding,
    private val activity: ItemViewActivity,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val group = bottomNav as? ViewGroup ?: return
        val room = group.width - group.paddingLeft - group.paddingRight
        for (index in 0 until group.childCount) {
            val label = group.getChildAt(index) as? TextView ?: continue
            val width = label.paint.measureText(label.text.toString())
            if (room > 0 && width > room) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.textSize * room / width)
            }
        }
    }
}
