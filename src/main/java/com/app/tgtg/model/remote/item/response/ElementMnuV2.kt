package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/**
 * One element of a manufacturer item's menu; elementType picks the row layout.
 */
@kotlinx.serialization.Serializable
sealed class ElementMnuV2 {
    val elementType: AdapterItemType? = null
}
