/*
 * A user's address with the contact's name, email and phone, free-form address lines, city, state,
 * postal code and country, and the street split into name, number and addition. Every field is
 * optional and defaults to null, so keys missing from the reply decode as null.
 */
package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.model.remote.user.UserAddressType

@kotlinx.serialization.Serializable
data class UserAddress(
    val name: String? = null,
    val email: String? = null,
    val phoneCountryCode: String? = null,
    val phone: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val streetName: String? = null,
    val houseNumber: String? = null,
    val houseNumberAddition: String? = null,
    val userAddressType: UserAddressType? = null,
    val userAddressId: String? = null
)
