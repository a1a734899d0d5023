package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
data class AverageOverallRating(
    val rating: Double? = null
)
