package com.app.tgtg.model.remote.manufacturer.response

@kotlinx.serialization.Serializable
data class ManufacturerItemProperties(
    val brand: Brand? = null
)
