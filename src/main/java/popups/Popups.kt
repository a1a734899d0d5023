package popups

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.R

/**
 * The notice that an order rated as not fresh is refunded in full, centred over view; a tap
 * outside closes it.
 */
fun showCenteredPopup(activity: Activity, view: View) {
    val text = TextView(activity).apply {
        setText(R.string.charity_order_full_refund)
        setBackgroundResource(R.color.white)
        setPadding(48, 48, 48, 48)
    }
    val popupWindow = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
}
