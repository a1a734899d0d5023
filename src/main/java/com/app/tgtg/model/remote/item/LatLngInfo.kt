/*
 * Coordinate pair, both required; serializable as JSON and as Java objects.
 */
package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
data class LatLngInfo(
    val latitude: Double,
    val longitude: Double
) : java.io.Serializable
