/*
 * Allergen notice: title, description and link, each one optional.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
data class AllergensInfo(
    val title: String? = null,
    val description: String? = null,
    val url: String? = null
)
