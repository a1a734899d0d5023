package com.app.tgtg.model.remote.invitation

import com.app.tgtg.model.remote.item.StoreInformation

/**
 * What the invitation screen shows of the invited order.
 */
@kotlinx.serialization.Serializable
data class OrderDataForInvitation(
    val storeInfo: StoreInformation? = null
)
