/*
 * Declares a serializable class with no properties; instances hold no data.
 */
package com.app.tgtg.model.remote.hiddenstores.response

@kotlinx.serialization.Serializable
class UnlockHiddenStoreResponse
