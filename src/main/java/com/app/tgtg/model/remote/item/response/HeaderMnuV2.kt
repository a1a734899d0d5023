package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
data class HeaderMnuV2(
    val text: String? = null,
    val subtext: String? = null
) : ElementMnuV2()
