/*
 * Declares a serializable class with no properties, holding no data.
 */
package com.app.tgtg.model.remote.item.requests

@kotlinx.serialization.Serializable
class ExtendedPriceSpecificationsRequest
