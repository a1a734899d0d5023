package com.app.tgtg.model.remote.invitation

/**
 * An invitation to collect an order. relatedEntityId is the id of that order; sender and recipient
 * are user ids.
 */
@kotlinx.serialization.Serializable
data class Invitation(
    val id: String,
    val state: InvitationState? = null,
    val sender: String? = null,
    val recipient: String? = null,
    val relatedEntityId: String
)
