package views

import android.app.Activity
import app.core.ItemViewUtils

/**
 * Tells the user what went wrong with the order's last call to the server.
 */
class OrderStatusView(private val activity: Activity) {
    fun handleEvent(error: Throwable) {
        ItemViewUtils.showError(activity, error)
    }
}
