package app.profile

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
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
 * view model holds, under the profile's bar, padded at the top and bottom by the screen's bar
 * dimensions, with a progress indicator over it while the page loads.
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
    // The profile's bar, above the content: its button opens the account's settings.
    val bar = @Composable {
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp), contentAlignment = Alignment.CenterEnd) {
            TextButton(onClick = { fragment.startActivity(Intent(fragment.requireContext(), ManageAccountActivity::class.java)) }) {
                Text(stringResource(R.string.account_manage_title))
            }
        }
    }
    Scaffold(modifier = Modifier.fillMaxSize().padding(top = top, bottom = bottom), topBar = bar) { paddingValues ->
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
