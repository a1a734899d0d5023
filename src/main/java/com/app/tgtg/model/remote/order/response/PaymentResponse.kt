package com.app.tgtg.model.remote.order.response

/** The provider's answer to an order's payment. */
@kotlinx.serialization.Serializable
class PaymentResponse(
    val orderId: String? = null,
    val state: PaymentResponseState,
) {

    @kotlinx.serialization.Serializable
    enum class PaymentResponseState {
        AUTHORIZED,
        REFUSED
    }
}
