package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.badge.response.UserBadgeDetails
import com.app.tgtg.model.remote.user.response.C2CReferralResponse
import com.app.tgtg.model.remote.user.response.LoyaltyCardResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse

/**
 * The signed-in user's profile as the update call sends and returns it.
 */
@kotlinx.serialization.Serializable
data class UserData(
    // orders: who the user is (invitations name their sender and recipient by it).
    val userId: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null,
    var name: String? = null,
    val mobileC2CReferral: C2CReferralResponse? = null,
    var pushNotificationsOptIn: Boolean? = null,
    var newsletterOptIn: Boolean? = null,
    val panicMessage: String? = null,
    val emailVerified: Boolean? = null,
    val mobileUserReferral: UserReferralResponse? = null,
    val userBadgeDetails: UserBadgeDetails? = null,
    var email: String? = null,
    val phoneCountryCodeSuggestion: String? = null,
    val mobileUserLoyaltyCard: LoyaltyCardResponse? = null,
    val loyaltyCardTermsUrl: String? = null,
    var specialRewardsEnabled: Boolean? = null
) {
    /** The user has special rewards now (a collected order earned one): the profile shows their card. */
    fun setHasTorlaNia(hasRewards: Boolean) {
        specialRewardsEnabled = hasRewards
    }

    fun wantsPushNotifications(): Boolean = pushNotificationsOptIn == true

    fun wantsNewsletter(): Boolean = newsletterOptIn == true
}
