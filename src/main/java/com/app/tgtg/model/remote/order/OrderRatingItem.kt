package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
class OrderRatingItem(
    // The stars the user gave the order, 1 to 5, and whether the food was not fresh.
    val overallRating: Int = 0,
    val foodNotFresh: Boolean = false
)
