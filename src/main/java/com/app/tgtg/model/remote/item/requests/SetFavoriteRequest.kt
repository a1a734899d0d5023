/*
 * Request body with just the new favourite flag, which is required.
 */
package com.app.tgtg.model.remote.item.requests

@kotlinx.serialization.Serializable
data class SetFavoriteRequest(
    val isFavorite: Boolean
)
