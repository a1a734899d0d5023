/*
 * The payment providers a payment request can name, serialized by constant name.
 */
package com.app.tgtg.model.remote.order.response

@kotlinx.serialization.Serializable
enum class PaymentProvider {
    ADYEN,
    SATISPAY
}
