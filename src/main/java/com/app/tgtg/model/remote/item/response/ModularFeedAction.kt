package com.app.tgtg.model.remote.item.response

/**
 * What tapping a feed element does; actionData is handed to the feed to open.
 */
@kotlinx.serialization.Serializable
data class ModularFeedAction(
    val actionData: String? = null
)
