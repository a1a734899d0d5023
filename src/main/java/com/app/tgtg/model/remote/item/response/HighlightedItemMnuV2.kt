/*
 * Menu element HIGHLIGHTED_ITEM wrapping exactly one required menu item.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("HIGHLIGHTED_ITEM")
data class HighlightedItemMnuV2(
    val item: BaseItemMnuV2
) : ElementMnuV2()
