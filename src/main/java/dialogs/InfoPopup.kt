package dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.core.ItemViewUtils
import com.app.tgtg.R

/**
 * A small popup that explains what a view stands for: a title over a message, shown under the
 * view, [sideMarginDp] in from the window's sides. A tap outside closes it.
 */
class InfoPopup(
    private val inflater: LayoutInflater,
    private val title: String,
    private val message: String,
    private val sideMarginDp: Int,
) {

    fun showAt(anchor: View): PopupWindow {
        val context = inflater.context
        val padding = ItemViewUtils.dpToPx(16)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(context.getColor(R.color.white))
        }
        content.addView(TextView(context).apply {
            text = title
            setTextAppearance(R.style.TextAppearance_HeadingM)
        })
        content.addView(TextView(context).apply {
            text = message
            setTextColor(context.getColor(R.color.labelColorPrimary))
        })
        val width = anchor.rootView.width - 2 * ItemViewUtils.dpToPx(sideMarginDp)
        val popup = PopupWindow(content, if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor)
        return popup
    }
}
