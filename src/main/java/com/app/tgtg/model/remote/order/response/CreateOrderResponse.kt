package com.app.tgtg.model.remote.order.response

/** The answer to an order's creation: the reserved order, or why there is none (state). */
@kotlinx.serialization.Serializable
class CreateOrderResponse(
    val state: CreateOrderState,
    val order: ReservedOrder? = null,
) {

    @kotlinx.serialization.Serializable
    enum class CreateOrderState {
        SUCCESS,
        SOLD_OUT
    }

    /** An order that holds its items until it is paid or given up. */
    @kotlinx.serialization.Serializable
    class ReservedOrder(
        val id: String,
        val itemId: String,
        val quantity: Int,
    )
}
