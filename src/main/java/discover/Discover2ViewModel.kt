package discover

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.SettingsStore
import app.filter.FilterViewModel
import app.discover2.ReferralStatus
import app.ui.event.SingleEvent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import core.SearchState
import data.ItemStateRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.FavoritesForSaleListener
import repository.ItemRepository
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

/**
 * The discover tab: its feed of buckets from the server, the banners above it and the tracking of
 * what the user taps in it.
 */
class Discover2ViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val itemStateRepository: ItemStateRepository,
    val searchState: SearchState,
    val resourceProvider: ResourceProvider,
) : ViewModel() {

    val analytics: EventTrackingManager get() = eventTrackingManager

    /** Taken over from MainActivity; a snackbar is posted after the next load when it is set. */
    var needToShowSnackBar: Boolean = false

    /** What the tab keeps while it lives: whether the user dismissed its banner. */
    class State {
        var bannerDismissed = false
    }

    val state = State()

    val locationLive = MutableLiveData<Boolean>()
    val searchLive = MutableLiveData<FilterViewModel>()
    val filterLive = MutableLiveData<List<Pair<String, Int>>>()
    val itemsLive = MutableLiveData<List<DiscoverRow>>()
    val errorLive = MutableLiveData<Throwable?>()
    val snackbarLive = MutableLiveData<SingleEvent<String>>()
    val panicLive = MutableLiveData<Boolean>()
    val referralLive = MutableLiveData<UserReferralResponse?>()
    val badgeLive = MutableLiveData<Boolean>()

    private var favoritesListener: FavoritesForSaleListener? = null
    private val rows = ArrayList<DiscoverRow>()
    /** ItemStateRepository's change stamp as it was when the feed was last fetched. */
    private var feedChangesSeen: Long? = null

    /**
     * Keeps the listener that hears whether a favourite is for sale. A reload request, or an item
     * changed on another screen since the feed was fetched (ItemStateRepository), fetches the feed
     * again; otherwise the listener hears about the feed already shown.
     */
    fun registerFavoritesListener(reload: Boolean, listener: FavoritesForSaleListener?) {
        favoritesListener = listener
        if (reload || itemStateRepository.itemsChanged.value != feedChangesSeen) {
            viewModelScope.launch { fetchBuckets(0) }
        } else if (rows.isNotEmpty()) {
            reportFavoritesForSale()
        }
    }

    suspend fun onScreenShown(mainActivity: MainActivity?) {
        eventTrackingManager.trackEvent(AnalyticsScreen.SCREEN_DISCOVER)
        val user = userRepository.getUser()
        panicLive.value = !user.panicMessage.isNullOrEmpty() && !userRepository.panicDismissed
        referralLive.value = user.mobileUserReferral
    }

    suspend fun loadItems(mainActivity: MainActivity, offset: Int) {
        if (favoritesListener == null) favoritesListener = mainActivity
        fetchBuckets(offset)
    }

    /**
     * Fetches the feed and posts it from offset on: rows before offset stay, the rest are replaced.
     */
    private suspend fun fetchBuckets(offset: Int) {
        feedChangesSeen = itemStateRepository.itemsChanged.value
        val request = DiscoverAllBucketsRequest(radius = SettingsStore.locationValue().toDouble())
        itemRepository.getDiscoverBuckets(request)
            .onSuccess { response ->
                while (rows.size > offset) rows.removeAt(rows.size - 1)
                rows.addAll(response.buckets.drop(offset).filterNot { isDismissedCard(it) }.map { bucket ->
                    if (bucket.displayType == DiscoverBucket.DISPLAY_TYPE_DONATION) DiscoverBucketRow(bucket) else bucket
                })
                errorLive.value = null
                itemsLive.value = ArrayList(rows)
                reportFavoritesForSale()
                if (needToShowSnackBar) {
                    needToShowSnackBar = false
                    snackbarLive.value = SingleEvent(resourceProvider.context.getString(R.string.discover_feed_updated))
                }
            }
            .onFailure { errorLive.value = it }
    }

    /**
     * The dismissible card stays out of the feed once the user dismissed it; the flag is kept per
     * user under "<userId>dpCardShown".
     */
    private fun isDismissedCard(bucket: DiscoverBucket): Boolean {
        if (bucket.displayType != DiscoverBucket.DISPLAY_TYPE_DISMISSIBLE_CARD) return false
        if (SettingsStore.currentUserId == null) {
            SettingsStore.currentUserId = SettingsStore.settings.getString("currentUserId", null)?.let { UserId(it) }
        }
        return SettingsStore.usersettings.getBoolean("${SettingsStore.currentUserId}dpCardShown", false)
    }

    private fun reportFavoritesForSale() {
        val available = rows.filterIsInstance<DiscoverBucket>()
            .flatMap { it.items.orEmpty() }
            .any { it.favorite && it.itemsAvailable > 0 }
        favoritesListener?.onFavoritesForSale(available)
    }

    fun trackBannerTap(analyticsId: String?, index: Int) {
        eventTrackingManager.trackEvent(
            AnalyticsScreen.ACTION_DISCOVER_BANNER_TAPPED,
            mapOf(AnalyticsParam.ANALYTICS_ID.value to analyticsId, AnalyticsParam.INDEX.value to index),
        )
    }

    fun trackViewAllTapped(bucket: Any?) {
        eventTrackingManager.trackEvent(
            AnalyticsScreen.ACTION_DISCOVER_VIEW_ALL,
            mapOf(AnalyticsParam.ANALYTICS_ID.value to (bucket as? DiscoverBucket)?.analyticsId),
        )
    }

    fun trackFavoritesViewed(item: Any?) {
        eventTrackingManager.trackEvent(
            AnalyticsScreen.ACTION_DISCOVER_FAVORITES_VIEWED,
            mapOf(AnalyticsParam.ITEM_ID.value to (item as? BasicItem)?.information?.itemId?.value),
        )
    }

    fun onFlashSalesClicked() {
        eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_DISCOVER_FLASH_SALES)
    }

    /** The banner asking to verify the e-mail: the mail with the link to verify it is sent again. */
    fun onVerifyEmailClicked() {
        eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_DISCOVER_VERIFY_EMAIL)
        viewModelScope.launch { userRepository.resendWelcomeEmail() }
    }

    fun onChangeLocationClicked() {
        eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_DISCOVER_CHANGE_LOCATION)
        locationLive.value = true
    }

    /** Shows the badge banner and hides it again after delayMillis. */
    fun delayToHideBadge(delayMillis: Long) {
        badgeLive.value = true
        viewModelScope.launch {
            delay(delayMillis)
            badgeLive.value = false
        }
    }

    fun getReferralStatus(): ReferralStatus? = userRepository.getUser().mobileUserReferral?.referralStatus

    fun isReferralDisabled(): Boolean = userRepository.getUser().mobileUserReferral?.referralDisabled ?: true

    fun isSecondRoundEligible(): Boolean = userRepository.getUser().mobileUserReferral?.secondRoundEligible == true

    fun isThirdRoundEligible(): Boolean = userRepository.getUser().mobileUserReferral?.thirdRoundEligible == true
}
