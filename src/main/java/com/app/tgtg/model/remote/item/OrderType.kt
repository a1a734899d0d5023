/*
 * Serializable enum type, declared here without any constants.
 */
package com.app.tgtg.model.remote.item

@kotlinx.serialization.Serializable
enum class OrderType
