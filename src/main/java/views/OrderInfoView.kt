package views

import android.view.View
import app.orderview.detail.CharityOrderDetailView
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import databinding.CharityOrderSheetBinding
import databinding.OrderDetailBinding

/**
 * The order's information on the charity order screen: its detail block (added to the screen's
 * container on the first bind, then rebound with each order the screen gets) and the order id in
 * the bottom sheet.
 */
class OrderInfoView(private val activity: CharityOrderActivity) {

    private val detailView by lazy {
        CharityOrderDetailView(activity).also {
            it.binding = OrderDetailBinding.inflate(activity.layoutInflater, activity.binding.container, true)
        }
    }

    /** Binds the order; an ACTIVE order can still be cancelled, so it shows the cancel row. */
    fun bind(order: Order) {
        detailView.bindOrder(order)
        detailView.setCancelLayoutVisible(order.state == OrderState.ACTIVE)
    }

    /** Shows the link to a collected order's pickup document, which the detail block draws as it binds the order again. */
    fun showPickupDocument(url: String, order: Order) {
        detailView.setCharityPickupDocumentUrlAndShowLink(url)
        bind(order)
    }

    fun showOrderId(sheet: CharityOrderSheetBinding, orderId: String) {
        sheet.sheetContent.text = orderId
        sheet.sheetContent.alpha = 1f
        sheet.bottomSheet.visibility = View.VISIBLE
    }
}
