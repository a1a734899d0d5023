package com.app.tgtg.model.remote.brief

import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType

/**
 * The few facts of an order that the refund popup shows, kept per user.
 */
@kotlinx.serialization.Serializable
data class BriefOrder(
    val orderId: String,
    val userId: String?,
    val orderType: OrderType? = null,
    val briefRefundOrCancelInfo: BriefRefundOrCancelInfo? = null,
    val briefStoreInfo: BriefStoreInfo? = null
) {
    companion object {
        fun orderToBriefOrder(userId: String?, order: Order): BriefOrder = BriefOrder(
            orderId = order.orderId,
            userId = userId,
            // An order type with no OrderType constant gives null.
            orderType = OrderType.entries.firstOrNull { it.name == order.orderType },
            briefRefundOrCancelInfo = BriefRefundOrCancelInfo(order.paymentState, order.expectedBankDays),
            briefStoreInfo = BriefStoreInfo(order.storeNameAndBranch)
        )
    }
}
