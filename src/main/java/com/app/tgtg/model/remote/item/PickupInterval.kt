package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
data class PickupInterval(
    val intervalStart: String? = null,
    val intervalEnd: String? = null
) : java.io.Serializable {
    /** The window's start in epoch seconds, or null without a start. */
    val pickupWindowStartSecond: Long?
        get() = intervalStart?.let { java.time.Instant.parse(it).epochSecond }
}
