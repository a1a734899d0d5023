package com.app.tgtg.model.remote.specialrewards.response

import com.app.tgtg.model.remote.specialrewards.SpecialReward

/** The user's special rewards still to redeem. */
@kotlinx.serialization.Serializable
data class SpecialRewardsResponse(
    val specialRewards: List<SpecialReward> = emptyList()
)
