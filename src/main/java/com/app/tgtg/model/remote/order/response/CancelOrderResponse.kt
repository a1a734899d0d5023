package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.CancelOrderState

@kotlinx.serialization.Serializable
class CancelOrderResponse(
    // SUCCESS, or why the server refused to cancel.
    val state: CancelOrderState? = null
)
