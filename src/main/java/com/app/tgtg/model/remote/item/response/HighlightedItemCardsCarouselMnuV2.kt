package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
data class HighlightedItemCardsCarouselMnuV2(
    val items: List<BaseItemMnuV2> = emptyList()
) : ElementMnuV2()
