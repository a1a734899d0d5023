package com.app.tgtg.model.remote.badge

/**
 * One titled group of badges on the badges screen.
 */
@kotlinx.serialization.Serializable
data class BadgeCollection(
    val title: String? = null,
    val badges: List<Badge> = emptyList()
)
