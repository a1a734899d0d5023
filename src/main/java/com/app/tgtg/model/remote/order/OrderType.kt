/*
 * The kinds of order, charity, magic bag or manufacturer, serialized by constant name.
 */
package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
enum class OrderType {
    CHARITY,
    MAGIC_BAG,
    MANUFACTURER,
}
