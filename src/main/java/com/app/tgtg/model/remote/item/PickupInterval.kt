package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
data class PickupInterval(
    val intervalStart: String? = null,
    val intervalEnd: String? = null
)
