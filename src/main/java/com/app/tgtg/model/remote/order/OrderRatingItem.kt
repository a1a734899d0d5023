package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
class OrderRatingItem
