/*
 * A serializable request body that holds a single required email string.
 */
package com.app.tgtg.model.remote.order.request

@kotlinx.serialization.Serializable
data class OrderConfirmedEmailRequest(
    val email: String
)
