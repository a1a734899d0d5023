/*
 * Postal address, every field nullable; Room flattens pickupCountry_ into unprefixed columns of
 * any table embedding the address.
 */
package com.app.tgtg.model.remote.item

import androidx.room.Embedded

@kotlinx.serialization.Serializable
data class Address(
    val streetAddress: String? = null,
    val city: String? = null,
    val county: String? = null,
    val postalCode: String? = null,
    val stateOrProvince: String? = null,
    @Embedded
    val pickupCountry_: PickupCountry? = null
)
