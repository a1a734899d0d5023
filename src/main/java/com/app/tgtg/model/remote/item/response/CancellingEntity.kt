/*
 * Who cancelled an order, as Order.cancellingEntity records it.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
enum class CancellingEntity {
    CONSUMER,
    STORE,
    ADMIN
}
