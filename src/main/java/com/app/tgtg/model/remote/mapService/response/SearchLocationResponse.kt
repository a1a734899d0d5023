/*
 * Declares a serializable class without properties, holding no data.
 */
package com.app.tgtg.model.remote.mapService.response

@kotlinx.serialization.Serializable
class SearchLocationResponse
