package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity

/**
 * The profile tab's screen: a scaffold whose content is [ProfileContent] for the profile page the
 * view model holds, padded at the top and bottom by the screen's bar dimensions, with a progress
 * indicator over it while the page loads.
 */
@Composable
fun ProfileScreen(fragment: ProfileFragment, composeView: ComposeView) {
    // The version text's bottom padding (a dimension id); the content switches it when there are
    // pending orders.
    val versionPadding = remember { mutableIntStateOf(2131166082) }
    val profile = fragment.viewModel.pendingOrdersState.collectAsState().value
    val loading = fragment.viewModel.loading.collectAsState()
    // Raised when the profile page can't be had: the content draws the generic error.
    val showGenericError = fragment.viewModel.loaded.collectAsState()
    // The special-reward card's dismissal, kept for as long as the screen is shown.
    val dismissedState = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val top = with(density) { composeView.resources.getDimension(2131166115).toDp() }
    val bottom = with(density) { composeView.resources.getDimension(2131165286).toDp() }
    Scaffold(modifier = Modifier.fillMaxSize().padding(top = top, bottom = bottom)) { paddingValues ->
        val content = ProfileContent(fragment, profile, dismissedState, versionPadding, showGenericError)
        content.invoke(paddingValues, currentComposer, 0)
    }
    // The indicator is drawn after the scaffold, and only while loading holds true.
    if (loading.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
