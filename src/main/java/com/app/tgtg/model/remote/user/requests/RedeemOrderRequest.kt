package com.app.tgtg.model.remote.user.requests

@kotlinx.serialization.Serializable
class RedeemOrderRequest(
    // Whether the order was redeemed from the order list rather than from its own screen.
    val isListView: Boolean = false
)
