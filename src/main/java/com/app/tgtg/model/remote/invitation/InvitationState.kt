package com.app.tgtg.model.remote.invitation

@kotlinx.serialization.Serializable
enum class InvitationState {
    PENDING
}
