package pririto

import analytics.AnalyticsScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.createApiService
import app.core.CurrentServerHolder
import app.ui.event.SingleEvent
import com.app.tgtg.model.remote.store.requests.StoreSignupRequest
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

/**
 * The store-login flow's view model, shared by its screens (scoped to the flow's navigation graph):
 * the destination to open next, the store sign-up page's address, and the sign-up its form hands over.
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

    /** The sign-up that the page's form handed over, which submitSignup sends. */
    var signup: StoreSignupRequest? = null

    private val _signedUp = MutableLiveData<SingleEvent<Unit>>()
    /** The server took the sign-up: the flow closes. */
    val signedUp: LiveData<SingleEvent<Unit>> = _signedUp

    /** Sends the sign-up to the server; a refusal shows as errorState. */
    fun submitSignup() {
        val request = signup ?: return
        viewModelScope.launch {
            createApiService(currentServerHolder).signupStore(request)
                .onSuccess { _signedUp.value = SingleEvent(Unit) }
                .onFailure { _errorState.value = SingleEvent(it) }
        }
    }

    fun trackScreen(screen: AnalyticsScreen) {
        analytics.trackScreen(screen)
    }

    companion object {
        const val SIGNUP_PATH = "store/signup"
    }
}
