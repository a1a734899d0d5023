/*
 * Menu element PARCEL_TEXT: an optional title and an optional body text.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("PARCEL_TEXT")
data class TextMnuV2(
    val title: String? = null,
    val text: String? = null
) : ElementMnuV2()
