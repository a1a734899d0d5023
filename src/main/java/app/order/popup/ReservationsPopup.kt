/*
 * A popup marker for the ReservationsChanged type that cannot be dismissed. It stays active until
 * deactivate is called, and on hide it only dismisses a window that was assigned from outside.
 */
package app.order.popup

import android.widget.PopupWindow
import app.order.popup.MainBinding

class ReservationsPopup : BasePopup() {
    /**
     * Set from outside the class. onHide closes it only if it is showing.
     */
    var popupWindow: PopupWindow? = null
    private val popupType = PopupType.ReservationsChanged
    private var active = true

    override fun onShow(mainViewBinding: MainBinding) = Unit
    override fun onHide(mainViewBinding: MainBinding) {
        if (true == popupWindow?.isShowing) {
            popupWindow?.dismiss()
        }
    }

    override fun getPopupType() = popupType

    override fun isActive() = active

    override fun isDismissible() = false

    override fun deactivate() {
        active = false
    }
}
