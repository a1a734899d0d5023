package com.app.tgtg.model.remote.order.response

@kotlinx.serialization.Serializable
class CreateOrderResponse {

    @kotlinx.serialization.Serializable
    enum class CreateOrderState
}
