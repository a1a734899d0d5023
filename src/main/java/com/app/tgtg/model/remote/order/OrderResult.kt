/*
 * A serializable wrapper that carries a single Order under the key order.
 */
package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
class OrderResult(
    val order: Order
)
