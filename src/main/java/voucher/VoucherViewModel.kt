package voucher

import analytics.AnalyticsScreen
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ui.event.SingleEvent
import com.app.tgtg.activities.tabprofile.c2creferral.v25.CloseAction
import com.app.tgtg.activities.tabprofile.c2creferral.v25.VoucherEvent
import repository.UserRepository
import tracking.EventTrackingManager
import java.text.NumberFormat
import java.util.Currency

/**
 * The v25 voucher-sharing screen's state: the user's referral vouchers (kept with the user by
 * [repository]), the screen's one-time [events], and [vouchers], which tells the screen how to leave
 * once the vouchers have been read again.
 */
class VoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    val vouchers = MutableLiveData<CloseAction?>()
    val loading = MutableLiveData(false)
    private val _events = MutableLiveData<SingleEvent<VoucherEvent>>()
    val events: LiveData<SingleEvent<VoucherEvent>> = _events

    /** Whether the opener asked for the business FAQ page rather than the FAQ sheet. */
    val isBusinessModel: Boolean
        get() = savedStateHandle.get<Boolean>("isBusinessModel") == true

    fun trackEvent(event: AnalyticsScreen) = eventTrackingManager.trackEvent(event)

    /** The inviter's reward per voucher, in its currency (the device's format). */
    fun formatRewardAmount(context: Context): String {
        val referral = repository.getReferralData().mobileUserReferral ?: return ""
        val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
        referral.userReferralRewardCurrency?.let { format.currency = Currency.getInstance(it) }
        return format.format(referral.userReferralRewardMinorUnits / 100.0)
    }

    /** The user's repository, as the share reads the referral from it. */
    val userRepository: UserRepository get() = repository

    /** The link a shared voucher carries: the app's page in the store, where a friend installs it. */
    fun createShareLink(context: Context): String =
        "https://play.google.com/store/apps/details?id=" + context.packageName

    fun share(code: String) {
        _events.value = SingleEvent(VoucherEvent.ShowShareSheet(code))
    }

    fun openDetail(code: String) {
        _events.value = SingleEvent(VoucherEvent.GoToDetail(code))
    }

    /**
     * Reads the referral again. When it differs from what the screen shows, the screen opens
     * again on it; when it can't be read, the screen closes.
     */
    suspend fun loadVouchers() {
        val shown = repository.getReferralData().mobileUserReferral
        repository.fetchReferralData()
            .onSuccess { if (it != shown) vouchers.value = CloseAction.RELOAD }
            .onFailure { vouchers.value = CloseAction.CLOSE_ALL }
        loading.value = false
    }
}
