package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.response.PaymentProvider

/** The payment of a reserved order: the provider, the payment method chosen and where a redirect returns to. */
@kotlinx.serialization.Serializable
class CreateMultiPaymentRequest(
    val payment: Payment
) {

    @kotlinx.serialization.Serializable
    class Payment(
        val paymentProvider: PaymentProvider,
        val paymentMethod: String,
        val returnUrl: String?,
    )
}
