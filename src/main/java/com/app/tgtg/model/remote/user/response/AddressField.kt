/*
 * The address fields a violation can name: name, email, phone parts and state.
 */
package com.app.tgtg.model.remote.user.response

@kotlinx.serialization.Serializable
enum class AddressField {
    NAME,
    EMAIL,
    PHONE_COUNTRY_CODE,
    PHONE_NUMBER,
    STATE
}
