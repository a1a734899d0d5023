package pririto

import analytics.AnalyticsScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.CurrentServerHolder
import app.ui.event.SingleEvent
import tracking.EventTrackingManager

/**
 * The store-login flow's view model, shared by its screens (scoped to the flow's navigation graph):
 * the destination to open next, and the store sign-up page's address.
 */
class StoreLoginViewModel(
    val analytics: EventTrackingManager,
    private val currentServerHolder: CurrentServerHolder,
) : ViewModel() {
    /** A destination id of the flow's graph that the host navigates to. */
    val navigationEvent = MutableLiveData<SingleEvent<Int>>()

    private val _urlState = MutableLiveData<SingleEvent<String>>()
    /** Each address the sign-up page's web view loads. */
    val urlState: LiveData<SingleEvent<String>> = _urlState

    private val _errorState = MutableLiveData<SingleEvent<Throwable>>()
    val errorState: LiveData<SingleEvent<Throwable>> = _errorState

    /** Opens the store sign-up page, on the server the app talks to. */
    fun init() {
        _urlState.value = SingleEvent(currentServerHolder.server.url + SIGNUP_PATH)
    }

    fun trackScreen(screen: AnalyticsScreen) {
        analytics.trackScreen(screen)
    }

    companion object {
        const val SIGNUP_PATH = "store/signup"
    }
}
