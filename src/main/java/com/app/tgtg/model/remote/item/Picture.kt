/*
 * An image as its current URL and picture id, both optional.
 */
package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
data class Picture(
    val currentUrl: String? = null,
    val pictureId: String? = null
)
