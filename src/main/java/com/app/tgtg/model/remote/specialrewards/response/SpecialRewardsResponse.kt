package com.app.tgtg.model.remote.specialrewards.response

@kotlinx.serialization.Serializable
class SpecialRewardsResponse
