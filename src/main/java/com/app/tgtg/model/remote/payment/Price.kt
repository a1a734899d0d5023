/*
 * A money amount given as currency, decimal places and a count of minor units.
 */
package com.app.tgtg.model.remote.payment

@kotlinx.serialization.Serializable
data class Price(
    val currency: String,
    val decimals: Int,
    val minorUnits: Int
)
