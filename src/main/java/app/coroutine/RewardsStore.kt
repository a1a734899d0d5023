package app.coroutine

import app.api.ApiService
import app.config.SettingsStore
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import okhttp3.ResponseBody

/**
 * The user's special rewards, read from and redeemed at the server.
 */
class RewardsStore(private val apiService: ApiService) {

    suspend fun fetchRewards(): Result<SpecialRewardsResponse> = apiService.getTorlaNia()

    suspend fun redeemReward(rewardId: String): Result<ResponseBody> = apiService.redeemReward(rewardId)

    /** Claims the special reward that collecting the order earned (orders: the collect sheet). */
    suspend fun fetch(orderId: String): Result<SpecialReward> = apiService.claimSpecialReward(orderId)

    /** Whether the special rewards' icon is highlighted, as kept in the app's settings. */
    suspend fun isIconHighlighted(): Boolean = SettingsStore.prefs().getBoolean("specialRewardsIconHighlighted", false)

    suspend fun setIconHighlighted(highlighted: Boolean) {
        SettingsStore.prefs().edit().putBoolean("specialRewardsIconHighlighted", highlighted).apply()
    }
}
