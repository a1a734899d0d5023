/*
 * Serializable class that declares no properties and so carries no data.
 */
package com.app.tgtg.model.remote.invitation.requests

@kotlinx.serialization.Serializable
class FulfillmentRequest
