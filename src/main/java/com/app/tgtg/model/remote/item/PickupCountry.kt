/*
 * A country as ISO code and display name, both optional.
 */
package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
data class PickupCountry(
    val isoCode: String? = null,
    val countryName: String? = null
)
