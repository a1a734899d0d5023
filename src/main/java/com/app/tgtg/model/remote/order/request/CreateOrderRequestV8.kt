package com.app.tgtg.model.remote.order.request

/** Reserves itemCount of an item for the user, before it is paid. */
@kotlinx.serialization.Serializable
class CreateOrderRequestV8(
    val itemCount: Int
)
