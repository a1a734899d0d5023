package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.response.C2CReferralResponse

/**
 * The signed-in user's profile as the update call sends and returns it.
 */
@kotlinx.serialization.Serializable
data class UserData(
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null,
    var name: String? = null,
    val mobileC2CReferral: C2CReferralResponse? = null,
    var pushNotificationsOptIn: Boolean? = null,
    var newsletterOptIn: Boolean? = null
) {
    fun wantsPushNotifications(): Boolean = pushNotificationsOptIn == true

    fun wantsNewsletter(): Boolean = newsletterOptIn == true
}
