package data

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Whether the user closed the profile's card of an expired referral campaign, as kept in
 * [preferences].
 */
class ExpiredCampaignDismissedCheck(
    private val preferences: SharedPreferences,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = preferences.getBoolean(KEY, false)

    companion object {
        const val KEY = "expiredCampaignCardDismissed"
    }
}
