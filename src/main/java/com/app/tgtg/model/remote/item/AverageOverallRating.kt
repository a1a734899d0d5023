/*
 * Average rating: null rating when absent, and counts default to zero.
 */
package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
data class AverageOverallRating(
    val rating: Double? = null,
    val ratingCount: Int = 0,
    val monthCount: Int = 0
)
