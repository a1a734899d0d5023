/*
 * Values of Order.paymentState, which is null when the JSON has none.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
enum class PaymentState {
    RESERVATION_LIFTED,
    MONEY_RETURNED,
    VOUCHER_REINSTATED,
    ZERO_COST
}
