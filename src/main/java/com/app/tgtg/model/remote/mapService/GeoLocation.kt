/*
 * Serializable class that declares no properties and carries no data.
 */
package com.app.tgtg.model.remote.mapService

@kotlinx.serialization.Serializable
class GeoLocation
