package com.app.tgtg.model.remote.item

/**
 * Present when the item's price changes during the day.
 */
@kotlinx.serialization.Serializable
class DynamicPriceInfo
