package com.app.tgtg.model.remote.widgets.response

@kotlinx.serialization.Serializable
class FavouriteWidgetResponse
