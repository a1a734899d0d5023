/*
 * Shows the profile screen as a Compose view inside a Hilt-injected fragment. Each resume
 * recolours the host activity's status bar and restarts a collector that shows the activity's
 * banners on this fragment. It then asks the view model to load the avatar style and user name,
 * and the profile page only for a logged-in user. Destroying the fragment recolours the status bar
 * again, and ErrorContent wraps the view-based errors widget so the Compose screen can show
 * errors.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.local.GenericErrors
import common.Screen
import common.isLoggedIn
import common.setStatusBarColor
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.BackgroundColor
import tracking.TrackingEvent

@AndroidEntryPoint
class ProfileFragment : HiltFragment() {
    override val screen: Screen
        get() = Screen.PROFILE

    /**
     * Created through viewModels(), so the instance is scoped to this fragment and kept across
     * configuration changes.
     */
    val viewModel by viewModels<ProfileViewModel>()

    /**
     * Stays null until the first resume under a MainActivity host, and under any other host it is
     * never set.
     */
    private var bannerJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(this@ProfileFragment.requireContext()).apply {
        setContent {
            // Here this is the ComposeView from apply, not the fragment, and both are passed on to
            // the screen.
            ProfileScreen(fragment = this@ProfileFragment, composeView = this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a MainActivity host gets its status bar changed, and any other activity, or none
        // after detaching, is left alone.
        when (val currentActivity = activity) {
            is MainActivity -> {
                currentActivity.window.setStatusBarColor(currentActivity, R.color.coniLightGradient, true)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        when (val currentActivity = activity) {
            is MainActivity -> {
                currentActivity.window.setStatusBarColor(currentActivity, R.color.coniBrandColorGray0, false)
                // The collector lives in the fragment's lifecycleScope, so it keeps showing
                // banners until the next resume replaces it or the fragment is destroyed.
                bannerJob?.cancel()
                bannerJob = lifecycleScope.launch {
                    currentActivity.activeBanner.collect { activeBanner ->
                        currentActivity.showBanner(this@ProfileFragment, activeBanner)
                    }
                }
            }

            else -> {}
        }
        viewModel.launchAvatarStyle()
        viewModel.launchProfileName()
        // Avatar style and name are requested on every resume, but the profile page and pending
        // orders are fetched only when the user is logged in.
        if (requireContext().isLoggedIn()) {
            viewModel.launchProfileLoader()
        }
        // Sent on every resume, so each return to this screen is counted again.
        viewModel.trackEvent(TrackingEvent.SCREEN_MENU)
    }

    @Composable
    fun ErrorContent(errors: GenericErrors, paddingValues: PaddingValues) {
        // Background comes before padding in the chain, so the colour also fills the padded area.
        Column(
            modifier = Modifier
                .background(BackgroundColor)
                .padding(paddingValues)
                .fillMaxSize()
                .fillMaxHeight(1f)
                .navigationBarsPadding(),
        ) {
            // The factory creates the errors view once, and update pushes the current errors into
            // it again whenever the composable recomposes.
            AndroidView(
                factory = { context -> GenericErrorsView(context) },
                modifier = Modifier.fillMaxWidth(),
                update = { view -> view.setErrors(errors) },
            )
        }
    }
}
