/*
 * Maps a screen kind to its navigation destinations and draws the badges overview for kind 0. The
 * overview collects the badges and load-failed flows from the activity's view model. Once a
 * response exists, it hands it, along with remembered state holders, to BadgesScreenContent. A
 * failed load shows a server error instead.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import badges.BadgesScreenContent
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesActivity

/**
 * The navigation graph of a screen drawn by ScreenContent, by kind. Kind 0 is the badges screen
 * (BadgesActivity): its one destination, "screen_overview", lists the user's badges once the server
 * answered; the badge of the activity's "badgeId" extra, when given, opens at once.
 */
class NavGraphs(private val host: Any, private val kind: Int) : (NavGraphBuilder) -> Unit {

    /**
     * host is cast to BadgesActivity only in the kind 0 branch; any other kind adds no destination
     * and never casts.
     */
    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            0 -> builder.composable("screen_overview") { BadgesOverview(host as BadgesActivity) }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun BadgesOverview(activity: BadgesActivity) {
        val viewModel = activity.viewModel
        val response = viewModel.badges.collectAsState().value
        // When the "badgeId" extra is absent this holds -1. The intent is read only on first
        // composition, and the state holder lets BadgesScreenContent change the value later.
        val badgeId = remember { mutableIntStateOf(activity.intent.getIntExtra("badgeId", -1)) }
        val showBadges = remember { mutableStateOf(false) }
        val showUserBadgesLink = remember { mutableStateOf(false) }
        Scaffold(topBar = { TopAppBar(title = { Text(viewModel.screenTitle(activity)) }) }) { padding ->
            if (response != null) {
                // Keyed on response, the content is rebuilt only when a new response arrives, and
                // it keeps the same state holders.
                val content = remember(response) {
                    BadgesScreenContent(viewModel, response, badgeId, showBadges, {}, showUserBadgesLink)
                }
                @Suppress("UNCHECKED_CAST")
                (content as @Composable (PaddingValues) -> Unit)(padding)
            } else if (viewModel.loadFailed.collectAsState().value) {
                // Shown only while no response exists and the load has failed; during loading the
                // scaffold body stays empty.
                Text(stringResource(R.string.server_error), modifier = Modifier.padding(padding).padding(16.dp))
            }
        }
    }
}
