package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
class RedeemResponse(
    // The order as the server has it once redeemed.
    val order: Order
)
