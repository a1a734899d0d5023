/*
 * Exposes the user's referral data and formats it for display. Every getter reads the repository
 * again, so the values follow the latest user data. Missing fields fall back to fixed defaults
 * instead of null.
 */
package app.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager
import pricing.PriceFormatter
import app.core.DateFormatUtils
import com.app.tgtg.model.remote.user.response.C2CReferralResponse

/**
 * ViewModel for Invite friends
 */
class InviteViewModel(
        savedStateHandle: SavedStateHandle,
        private val userRepository: UserRepository,
        val eventTrackingManager: EventTrackingManager,

    ) : ViewModel() {


    private val _ongoingReferrals = MutableLiveData<Any>()
    private val _completedReferrals = MutableLiveData<Any>()


    /**
     * Nothing is cached. Each call reads the repository's current user data, and the result is
     * null when no referral is present.
     */
    fun getReferral(): C2CReferralResponse? {
       return userRepository.getUserData().mobileC2CReferral
    }

    fun getMaxRewards(): Int {
        // Returns 5 when the referral or its reward details are missing.
        return getReferral()?.c2cReferralRewardDetails?.c2cReferralMaxRewards ?: 5
    }
    fun getRewardAmount(): String {
        val price = getReferral()?.c2cReferralRewardDetails?.c2cReferralRewardPrice
        // A null price is still passed to the formatter, which decides how to show it.
        return PriceFormatter.format(price, 1)
    }

    fun getPeriodEnd(): String {
        // A fixed fallback timestamp is used when the referral has no end date.
        val end = getReferral()?.c2cReferralPeriodEndAtUtc ?: "2024-12-31T16:00:00Z"
         return DateFormatUtils.formatDate(end)
    }
}
