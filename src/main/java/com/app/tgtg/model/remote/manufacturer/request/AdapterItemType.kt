/*
 * Row kinds named by ElementMnuV2.elementType; nine of them equal serial names of ElementMnuV2
 * subtypes.
 */
package com.app.tgtg.model.remote.manufacturer.request

@kotlinx.serialization.Serializable
enum class AdapterItemType {
    ITEM,
    ELEMENT_HEADER,
    PARCEL_TEXT,
    NPS,
    MANUFACTURER_STORY_CARD,
    DUO_ITEMS_V2,
    SMALL_CARDS_CAROUSEL,
    ITEM_CARDS_CAROUSEL,
    HIGHLIGHTED_ITEM,
    HIGHLIGHTED_ITEM_CARDS_CAROUSEL
}
