package com.app.tgtg.model.remote.order.response

/** The answer to an order's creation: the order's id, or why there is none (state). */
@kotlinx.serialization.Serializable
class CreateOrderResponse(
    val state: CreateOrderState,
    val orderId: String? = null,
    val order: CreatedOrder? = null,
) {

    @kotlinx.serialization.Serializable
    enum class CreateOrderState {
        SUCCESS,
        SOLD_OUT
    }

    /** The order as created: RESERVED until it is paid, or ACTIVE at once when there is nothing to pay. */
    @kotlinx.serialization.Serializable
    class CreatedOrder(
        val state: String? = null,
    )
}
