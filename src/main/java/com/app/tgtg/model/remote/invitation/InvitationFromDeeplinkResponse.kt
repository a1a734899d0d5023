/*
 * Pairs an invitation with its order's screen data; either may be null.
 */
package com.app.tgtg.model.remote.invitation

@kotlinx.serialization.Serializable
data class InvitationFromDeeplinkResponse(
    val invitation: Invitation? = null,
    val orderDataForInvitation: OrderDataForInvitation? = null
)
