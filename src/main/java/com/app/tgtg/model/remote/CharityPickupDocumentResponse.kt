/*
 * Holds the charity pickup document's URL; a missing field decodes as null.
 */
package com.app.tgtg.model.remote

@kotlinx.serialization.Serializable
class CharityPickupDocumentResponse(val url: String? = null)
