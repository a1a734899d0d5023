package com.app.tgtg.model.remote.user.response

/** The CO2e the user's saved meals kept out of the air, in kilograms. */
@kotlinx.serialization.Serializable
data class Co2eSavedResponse(
    val co2eSavedKg: Double = 0.0
)
