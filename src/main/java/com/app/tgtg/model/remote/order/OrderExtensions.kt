package com.app.tgtg.model.remote.order

/** The order id as the order screens show it, which the user copies. */
val Order.shortenedOrderId: String?
    get() = orderId
