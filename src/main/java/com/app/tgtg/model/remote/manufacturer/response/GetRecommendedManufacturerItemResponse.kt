/*
 * Serializable response class without properties; an instance holds no data.
 */
package com.app.tgtg.model.remote.manufacturer.response

@kotlinx.serialization.Serializable
class GetRecommendedManufacturerItemResponse
