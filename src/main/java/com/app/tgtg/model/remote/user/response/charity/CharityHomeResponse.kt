package com.app.tgtg.model.remote.user.response.charity

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The charity home: the charity items on offer to the user.
 */
@kotlinx.serialization.Serializable
data class CharityHomeResponse(
    val items: List<BasicItem> = ArrayList()
)
