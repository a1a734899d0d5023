/*
 * How much item detail the map clusters call asks for.
 */
package com.app.tgtg.model.remote.mapService

@kotlinx.serialization.Serializable
enum class ItemDetailLevel {
    NONE,
    FULL
}
