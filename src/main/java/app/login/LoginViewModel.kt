package app.login

import analytics.AnalyticsScreen
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.auth.TokenManager
import app.network.ApiException
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import java.io.IOException
import kotlinx.coroutines.launch
import login.LoginResult
import navigation.ActivityLaunchTarget
import navigation.LaunchTarget
import navigation.SingleEventLiveData
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * Sign-in by e-mail, for the e-mail screen and the code screen: the e-mail asks the server to mail
 * a code, the code screen sends it back, and a right code gives the session's tokens, which are
 * kept so the app is signed in. The code screen gets the e-mail and the request's id as extras.
 */
class LoginViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val apiService: ApiService,
) : ViewModel() {

    var email: String? = savedStateHandle.get<String>(EXTRA_EMAIL)

    /** The screen to go to next. */
    val navigation = SingleEventLiveData<LaunchTarget>()

    /** How a call that does not go on ended. */
    val loginResult = SingleEventLiveData<LoginResult>()

    suspend fun submitEmail(email: String) {
        apiService.loginByEmail(EmailAuthenticateRequest(email))
            .onSuccess {
                val extras = bundleOf(EXTRA_EMAIL to email, EXTRA_POLLING_ID to it.pollingId)
                navigation.setValue(ActivityLaunchTarget(EmailCodeAccessActivity::class.java, extras))
            }
            .onFailure {
                loginResult.setValue(
                    if (it is ApiException && it.httpCode == 429) LoginResult(8) else LoginResult(9, messageOf(it))
                )
            }
    }

    fun submitCode(code: String) {
        val email = email ?: return
        val pollingId = savedStateHandle.get<String>(EXTRA_POLLING_ID) ?: return
        viewModelScope.launch {
            apiService.loginByRequestPin(AuthByRequestPinRequest(email, pollingId, code.trim()))
                .onSuccess {
                    TokenManager().storeTokens(it.accessTokenTtlSeconds, it.accessToken, it.refreshToken)
                    it.startupData?.user?.let { user -> userRepository.signedIn(user) }
                    navigation.setValue(ActivityLaunchTarget(MainActivity::class.java, clearTop = true, newTask = true))
                }
                .onFailure {
                    loginResult.setValue(
                        if (it is ApiException && it.errorCode == "WRONG_PIN") LoginResult(2) else LoginResult(9, messageOf(it))
                    )
                }
        }
    }

    fun trackScreen(screen: AnalyticsScreen, params: Map<*, *>?) {
        eventTrackingManager.trackEvent(screen, params)
    }

    private fun messageOf(error: Throwable): Int =
        if (error is IOException) R.string.alert_error_no_connection else R.string.generic_error_message

    companion object {
        const val EXTRA_EMAIL = "email"
        const val EXTRA_POLLING_ID = "pollingId"
    }
}
