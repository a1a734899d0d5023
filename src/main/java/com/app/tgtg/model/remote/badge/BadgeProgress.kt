/*
 * Progress towards a badge: currentProgress out of maxProgress, both required.
 */
package com.app.tgtg.model.remote.badge

@kotlinx.serialization.Serializable
data class BadgeProgress(
    val currentProgress: Int,
    val maxProgress: Int
)
