/*
 * Menu element ITEM_CARDS_CAROUSEL; its items default to empty when absent.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("ITEM_CARDS_CAROUSEL")
data class ItemCarouselMnuV2(
    val items: List<BaseItemMnuV2> = emptyList()
) : ElementMnuV2()
