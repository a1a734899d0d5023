/*
 * Menu element with serial name ITEM, wrapping one required item.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("ITEM")
data class ItemMnuV2(
    val item: BaseItemMnuV2
) : ElementMnuV2()
