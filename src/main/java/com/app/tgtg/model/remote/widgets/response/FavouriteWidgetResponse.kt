package com.app.tgtg.model.remote.widgets.response

import com.app.tgtg.model.remote.item.response.BasicItem

/** The favourites widget's items. */
@kotlinx.serialization.Serializable
class FavouriteWidgetResponse(val items: List<BasicItem> = emptyList())
