package com.app.tgtg.model.remote.invitation

@kotlinx.serialization.Serializable
enum class InvitationState {
    PENDING,
    // orders: a friend took the invitation up, its owner took it back, or the friend handed it back.
    ACCEPTED,
    DISABLED,
    REGRETTED
}
