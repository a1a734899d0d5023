/*
 * Which referral card is shown: invite friends, all rewards achieved or campaign expired.
 */
package com.app.tgtg.model.remote.profile.response

@kotlinx.serialization.Serializable
enum class ReferralCardType {
    INVITE_FRIENDS,
    ALL_REWARDS_ACHIEVED,
    CAMPAIGN_EXPIRED
}
