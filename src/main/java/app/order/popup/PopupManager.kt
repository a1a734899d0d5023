package app.order.popup

import android.app.Activity
import app.config.SettingsStore
import app.order.room.OrderDao
import com.app.tgtg.model.remote.order.OrderState

/**
 * The home screen's popups, one at a time over its binding: for each order whose brief is kept
 * (OrderDao.fetchBriefOrder) and that was cancelled or refunded since, a RefundPopup that tells
 * what happens to the user's money, each shown once.
 */
class PopupManager(private val activity: Activity, private val orderDao: OrderDao) {

    private val popups = mutableListOf<BasePopup>()
    private var shown: BasePopup? = null

    /** Adds a popup for each kept order cancelled or refunded since its popup was last due. */
    suspend fun collect() {
        val done = SettingsStore.appsettings.getStringSet(SHOWN, emptySet()).orEmpty()
        for (brief in orderDao.briefOrders()) {
            if (brief.orderId in done || popups.any { (it as? RefundPopup)?.orderId == brief.orderId }) continue
            val order = orderDao.findOrder(brief.orderId) ?: continue
            val cancelled = order.state == OrderState.CANCELLED || order.state == OrderState.REFUNDED_OR_CANCELLED
            val refunded = order.state == OrderState.REFUNDED || order.state == OrderState.AUTO_REFUNDED
            if (!cancelled && !refunded) continue
            val popup = RefundPopup(brief, { _: Any? -> }, {})
            popup.activity = activity
            popup.orderId = brief.orderId
            popup.cancelled = cancelled
            popups.add(popup)
        }
    }

    /** Shows the first active popup, unless one is showing. */
    fun showNext(binding: MainBinding) {
        if (shown?.isActive() == true) return
        val next = popups.firstOrNull { it.isActive() } ?: return
        shown = next
        next.onShow(binding)
        if (next is RefundPopup) {
            next.positiveAction = { close(next, binding) }
            if (next.cancelled) next.showCancelDialog(false) else next.showRefundDialog(false)
        }
    }

    /** Hides the popup showing (the home screen goes away); it shows again next time. */
    fun hide(binding: MainBinding) {
        shown?.onHide(binding)
        shown = null
    }

    private fun close(popup: RefundPopup, binding: MainBinding) {
        popup.deactivate()
        popup.onHide(binding)
        val done = SettingsStore.appsettings.getStringSet(SHOWN, emptySet()).orEmpty() + popup.orderId.orEmpty()
        SettingsStore.appsettings.edit().putStringSet(SHOWN, done).apply()
        popups.remove(popup)
        shown = null
        showNext(binding)
    }

    companion object {
        private const val SHOWN = "refundPopupsShown"
    }
}
