package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
data class ItemMnuV2(
    val item: BaseItemMnuV2
) : ElementMnuV2()
