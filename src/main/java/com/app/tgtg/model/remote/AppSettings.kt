package com.app.tgtg.model.remote

@kotlinx.serialization.Serializable
class AppSettings(
    /** Whether the purchase success screen offers the manufacturer's items. */
    val showManufacturerItems: Boolean = false,
)
