/*
 * Declares a serializable class with no properties, holding no data.
 */
package com.app.tgtg.model.remote.manufacturer.request

@kotlinx.serialization.Serializable
class ManufacturerItemsV2Request
