package com.app.tgtg.model.remote.order

/** The user's orders still to be collected (api/order/v8/active). */
@kotlinx.serialization.Serializable
class OrderListResult(
    val orders: List<Order> = emptyList()
)
