package com.app.tgtg.model.remote.item

/**
 * No constant is named anywhere in the app yet; stored by the dao as text.
 */
@kotlinx.serialization.Serializable
enum class DeliveryMethod
