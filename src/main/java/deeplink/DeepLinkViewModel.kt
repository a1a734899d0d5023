package deeplink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.auth.TokenManager
import app.core.ExperimentManager
import app.deeplink.EmailLoginDeepLink
import app.deeplink.Unlock
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import core.AppConfig
import data.AppDispatchers
import data.ItemStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.LocationManager
import navigation.ActivityLaunchTarget
import navigation.LaunchTarget
import navigation.SingleEventLiveData
import repository.SuspendStore
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * DeepLinkActivity's work that outlasts the screen: the e-mail login link's sign-in and the unlock
 * link's code. [launchTarget] is where a signed-in link leads, [loginFailed] the message of a link
 * that could not sign in.
 */
class DeepLinkViewModel(
    val locationManager: LocationManager,
    val suspendStore: SuspendStore,
    val userRepository: UserRepository,
    val appDispatchers: AppDispatchers,
    val itemStore: ItemStore,
    val workManager: WorkManager,
    val eventTrackingManager: EventTrackingManager,
    val appConfig: AppConfig,
    val experimentManager: ExperimentManager,
) : ViewModel(), Unlock {

    val launchTarget = SingleEventLiveData<LaunchTarget>()

    val loginFailed = SingleEventLiveData<Int>()

    /** Signs in by the link's token, keeping the session's tokens as the code sign-in does. */
    fun acceptEmailLogin(link: EmailLoginDeepLink) {
        viewModelScope.launch {
            userRepository.loginByRequestToken(AuthByRequestTokenRequest(link.userId, link.token))
                .onSuccess {
                    TokenManager().storeTokens(it.accessTokenTtlSeconds, it.accessToken, it.refreshToken)
                    it.startupData?.user?.let { user -> userRepository.signedIn(user) }
                    launchTarget.setValue(ActivityLaunchTarget(MainActivity::class.java, clearTop = true, newTask = true))
                }
                .onFailure { loginFailed.setValue(R.string.login_link_failed) }
        }
    }

    /** Sends the code on a scope of its own, as the link's screen closes at once. */
    override fun unlockHiddenFeature(code: String) {
        CoroutineScope(appDispatchers.io).launch { userRepository.unlockHiddenStore(code) }
    }
}
