/*
 * One badge by id, with the user's status and progress when sent.
 */
package com.app.tgtg.model.remote.badge

@kotlinx.serialization.Serializable
data class Badge(
    val id: Int,
    val userStatus: BadgeUserStatus? = null,
    val progress: BadgeProgress? = null
)
