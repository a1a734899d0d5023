/*
 * Menu element ELEMENT_HEADER: a header text with an optional subtext.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("ELEMENT_HEADER")
data class HeaderMnuV2(
    val text: String? = null,
    val subtext: String? = null
) : ElementMnuV2()
