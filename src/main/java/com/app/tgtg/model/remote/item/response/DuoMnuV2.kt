/*
 * Menu element DUO_ITEMS_V2 holding a left and right item, each nullable.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("DUO_ITEMS_V2")
data class DuoMnuV2(
    val itemLeft: BaseItemMnuV2? = null,
    val itemRight: BaseItemMnuV2? = null
) : ElementMnuV2()
