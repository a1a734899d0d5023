/*
 * Serializable request class with no properties, so it holds nothing.
 */
package com.app.tgtg.model.remote.mapService.request

@kotlinx.serialization.Serializable
class LocationRequest
