/*
 * A badge's state for the user, decoded by its exact constant name.
 */
package com.app.tgtg.model.remote.badge

@kotlinx.serialization.Serializable
enum class BadgeUserStatus {
    ACCOMPLISHED,
    IN_PROGRESS
}
