package com.app.tgtg.model.remote.item

/**
 * Extra properties of a donation item: the attachment the item screen opens.
 */
@kotlinx.serialization.Serializable
data class AdditionalItemProperties(
    val attachmentUrl: String? = null
)
