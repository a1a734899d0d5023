package com.app.tgtg.model.remote.payment

/** A way to pay: the provider's type of it and the name the user sees ([identifier]: a saved one's id). */
@kotlinx.serialization.Serializable
class PaymentMethods(
    val type: String,
    val displayName: String? = null,
    val identifier: String? = null,
)
