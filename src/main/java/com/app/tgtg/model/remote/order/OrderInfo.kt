/*
 * A serializable order info type, with a nested serializable state enum and no members.
 */
package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
class OrderInfo {

    @kotlinx.serialization.Serializable
    enum class OrderInfoState
}
