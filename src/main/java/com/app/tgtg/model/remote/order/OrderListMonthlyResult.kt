package com.app.tgtg.model.remote.order

/** The user's orders, all of them, newest first (api/order/v8/). */
@kotlinx.serialization.Serializable
class OrderListMonthlyResult(
    val orders: List<Order> = emptyList()
)
