/*
 * The ways to pay on offer, as a list that decodes to empty when the field is absent.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods

@kotlinx.serialization.Serializable
class PaymentMethodsResponse(
    val paymentMethods: List<PaymentMethods> = emptyList()
)
