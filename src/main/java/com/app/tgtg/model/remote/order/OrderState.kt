/*
 * Every state an order can take, from active through collected, missed, cancelled and refunded,
 * plus UNKNOWN.
 */
package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
enum class OrderState {
    ACTIVE,
    CANCELLABLE,
    REDEEMED,
    COLLECTED,
    COLLECTION_OFFERED,
    COLLECTION_DELEGATED,
    NOT_COLLECTED,
    PICKUP_MISSED,
    NO_SHOW,
    USER_REJECTED,
    CANCELLED,
    REFUNDED,
    AUTO_REFUNDED,
    REFUNDED_OR_CANCELLED,
    UNKNOWN
}
