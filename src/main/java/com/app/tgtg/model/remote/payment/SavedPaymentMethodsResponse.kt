package com.app.tgtg.model.remote.payment

/** The user's saved ways to pay. */
@kotlinx.serialization.Serializable
class SavedPaymentMethodsResponse(val savedPaymentMethods: List<PaymentMethods> = emptyList())
