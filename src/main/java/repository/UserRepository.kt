package repository

import app.api.ApiService
import app.auth.TokenManager
import app.config.SettingsStore
import app.profile.AvatarStyle
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.badge.response.UserBadgeDetails
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.HiddenStoresResponse
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody

/**
 * The signed-in user's data. It keeps the copy last sent to or read from the server; screens read
 * and change that copy, then send it with updateUser.
 */
class UserRepository(private val apiService: ApiService) {

    // The getter's JVM name leaves getUser() to the function that callers name.
    @get:JvmName("user")
    var user: UserData = UserData()
        private set

    fun getUserData(): UserData = user

    fun getModel(): UserData = user

    fun currentUser(): UserData = user

    fun getUser(): UserData = user

    fun getCurrentUser(): UserData = user

    /** The user's data as kept, whose mobileUserReferral holds the referral vouchers. */
    fun getReferralData(): UserData = user

    /** Reads the user's referral (its vouchers to share) again and keeps it with the user. */
    suspend fun fetchReferralData(): Result<UserReferralResponse> =
        apiService.updateReferralAcceptanceState(UserReferralUpdateAcceptanceStateRequest())
            .onSuccess { user = user.copy(mobileUserReferral = it) }

    /**
     * Set when the user closes the panic banner; kept for this repository's life, so the banner
     * stays closed until the app starts again.
     */
    var panicDismissed: Boolean = false

    /** The flag the order screen sets after an update (setFlagAfterUpdate); kept for this repository's life. */
    var flag: Boolean = false

    fun updateFlag(flag: Boolean) {
        this.flag = flag
    }

    /**
     * Keeps the user a sign-in answered with as the signed-in user, and their id in the settings
     * ("currentUserId").
     */
    fun signedIn(data: UserData) {
        user = data
        SettingsStore.currentUserId = data.userId?.let { UserId(it) }
        SettingsStore.settings.edit().putString("currentUserId", data.userId).apply()
    }

    /**
     * Logs the user out: the server ends the session (a failed call doesn't keep the user signed
     * in), then the session's tokens are cleared. It runs to its end even when the caller's scope
     * ends first (the screen that started it closes at once).
     */
    suspend fun logout() = withContext(NonCancellable) {
        runCatching { apiService.logout() }
        TokenManager().logout()
    }

    /** Reads the signed-in user again, as a logged-in start does (the app may have started anew since the sign-in). */
    suspend fun fetchStartup(): Result<StartupResponse> = apiService.fetchStartup().onSuccess { it.user?.let(::signedIn) }

    /** Signs in by a login link's user and token; the caller keeps the answer's tokens and user. */
    suspend fun loginByRequestToken(request: AuthByRequestTokenRequest): Result<LoginResponse> =
        apiService.loginByRequestToken(request)

    /** Unlocks for the user the hidden stores that the code opens. */
    suspend fun unlockHiddenStore(code: String): Result<UnlockHiddenStoreResponse> =
        apiService.unlockHiddenStore(UnlockHiddenStoreRequest(code))

    /** The stores that the user's codes have unlocked. */
    suspend fun getHiddenStores(): Result<HiddenStoresResponse> = apiService.getHiddenStores()

    /** Takes the stores [storeIds] off the user's hidden stores. */
    suspend fun removeHiddenStores(storeIds: List<String>): Result<RemoveHiddenStoreResponse> =
        apiService.removeHiddenStore(RemoveHiddenStoreRequest(storeIds))

    /** The user's settings as last read from the server (fetchSettings). */
    private var settings: UserSettings = UserSettings()

    fun getSettings(): UserSettings = settings

    fun config(): UserSettings = settings

    /** The same settings, as the tracking consent screen reads them (its privacy policy's address). */
    fun getAppSettings(): UserSettings = settings

    suspend fun fetchSettings(): Result<UserSettings> = apiService.getUserSettings().onSuccess { settings = it }

    /** The app's settings as the server last gave them (fetchAppSettings, at the home screen's start). */
    var remoteSettings: AppSettings = AppSettings()
        private set

    suspend fun fetchAppSettings(): Result<AppSettings> = apiService.getAppSettings().onSuccess { remoteSettings = it }

    /** The signed-in user's id, as the sign-in kept it in the settings. */
    private fun signedInUserId(): String = SettingsStore.settings.getString("currentUserId", null).orEmpty()

    /** Asks the server to mail the user a copy of their data. */
    suspend fun exportUserData(): Result<ResponseBody> = apiService.exportUserData(signedInUserId(), ExportUserRequest())

    /** Deletes the user's account on the server. */
    suspend fun deleteAccount(): Result<ResponseBody> = apiService.deleteUser(signedInUserId(), DeleteUserRequest())

    /** Asks the server to mail the user the welcome e-mail again, with its link to verify the address. */
    suspend fun resendWelcomeEmail(): Result<ResponseBody> = apiService.resendWelcomeEmail()

    fun needsEmailVerification(): Boolean = user.emailVerified == false

    /** Whether special rewards are on for the user: on unless the server's user data turns them off. */
    fun isSpecialRewardEnabled(): Boolean = user.specialRewardsEnabled != false

    /** The stamps collected on the user's loyalty card; 0 without a card. */
    fun getCurrentTaMvmtId(): Int = user.mobileUserLoyaltyCard?.loyaltyStamps ?: 0

    /**
     * Sends data (by default the kept copy) to the server and keeps what the server returns.
     */
    suspend fun updateUser(data: UserData = user): Result<UserData> =
        apiService.updateUser(data).onSuccess { user = it }

    /**
     * Sends the kept copy again and keeps the server's answer; a failure is thrown to the caller.
     */
    suspend fun refreshUser() {
        updateUser().getOrThrow()
    }

    suspend fun updateWantsPushNotifications(wants: Boolean): Result<UserData> {
        user.pushNotificationsOptIn = wants
        return updateUser()
    }

    suspend fun updateNewsletterOptIn(wants: Boolean): Result<UserData> {
        user.newsletterOptIn = wants
        return updateUser()
    }

    suspend fun fetchPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse> =
        apiService.getPushNotificationSettings()

    suspend fun updatePushNotificationSettings(
        request: PushNotificationSettingsRequestResponse,
    ): Result<PushNotificationSettingsRequestResponse> = apiService.updatePushNotificationSettings(request)

    /** The user's badges in their collections (the badges screen). */
    suspend fun fetchUserBadges(): Result<UserBadgesResponse> = apiService.getUserBadges()

    /** One badge's details (the badges screen's detail sheet). */
    suspend fun fetchBadgeDetails(badgeId: Int): Result<UserBadgeDetailsResponse> =
        apiService.getBadgeDetails(UserBadgeDetailsRequest(badgeId))

    /** The money the user's orders saved (the money saved screen). */
    suspend fun fetchMoneySaved(): Result<MoneySavedResponse> = apiService.getMoneySaved()

    /** The CO2e the user's saved meals avoided (the CO2e screen). */
    suspend fun fetchCo2eSaved(): Result<Co2eSavedResponse> = apiService.getCo2eSaved()

    /** The push settings as kept on this device (the defaults while none are kept). */
    fun getPushNotificationsSettings(): PushNotificationsSettings = cachedPushSettings() ?: PushNotificationsSettings()

    fun savePushNotificationsSettings(settings: PushNotificationsSettings?) = SettingsStore.savePushNotificationsSettings(settings)

    /** The push settings last read from or saved to the server, as kept on this device. */
    fun cachedPushSettings(): PushNotificationsSettings? = SettingsStore.pushNotificationsSettings()

    /**
     * The avatar style the user picked on this device, or null when none was saved.
     */
    suspend fun getAvatarStyle(): AvatarStyle? {
        if (SettingsStore.currentUserId == null) {
            SettingsStore.currentUserId = SettingsStore.settings.getString("currentUserId", null)?.let { UserId(it) }
        }
        val stored = SettingsStore.appsettings.getString("${SettingsStore.currentUserId}_profileAvatarStyle", null)
        return stored?.let { Json.decodeFromString(AvatarStyle.serializer(), it) }
    }

    companion object {

        /** The push settings as last read from or saved to the server, kept on this device. */
        fun getStoredPushSettings(): PushNotificationsSettings? = SettingsStore.pushNotificationsSettings()

        /**
         * The badge banner details last shown, as kept on this device, or null when none was shown.
         */
        fun getBadgeDetails(): UserBadgeDetails? =
            SettingsStore.usersettings.getString("userBadgeDetails", null)
                ?.let { Json.decodeFromString(UserBadgeDetails.serializer(), it) }

        /** Keeps details with badge as the latest achieved badge shown. */
        fun setLatestAchieved(details: UserBadgeDetails, badge: UserBadgeBannerDetail) {
            saveBadgeDetails(details.copy(latestAchievedBadge = badge))
        }

        /** Keeps details with badge as the latest in-progress badge shown. */
        fun setLatestInProgress(details: UserBadgeDetails, badge: UserBadgeBannerDetail) {
            saveBadgeDetails(details.copy(latestInProgressBadge = badge))
        }

        private fun saveBadgeDetails(details: UserBadgeDetails) {
            SettingsStore.usersettings.edit()
                .putString("userBadgeDetails", Json.encodeToString(UserBadgeDetails.serializer(), details))
                .apply()
        }
    }

    // --- orders ---

    /** The stamps on the user's loyalty card; 0 without a card. */
    fun loyaltyStampCount(): Int = user.mobileUserLoyaltyCard?.loyaltyStamps ?: 0
}
