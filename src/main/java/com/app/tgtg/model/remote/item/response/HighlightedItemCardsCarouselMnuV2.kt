/*
 * Menu element HIGHLIGHTED_ITEM_CARDS_CAROUSEL: menu items, an empty list when the field is
 * absent.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("HIGHLIGHTED_ITEM_CARDS_CAROUSEL")
data class HighlightedItemCardsCarouselMnuV2(
    val items: List<BaseItemMnuV2> = emptyList()
) : ElementMnuV2()
