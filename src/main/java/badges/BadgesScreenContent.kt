package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import badgedetails.BadgeDetailsSheet
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import info.FeatureType
import tabs.BadgeTabBar
import app.ui.theme.AppColors
import app.ui.components.AppUiUtils
import app.ui.screens.BadgesViewModel

/**
 * Draws the badge list inside two nested columns. The details sheet and the info sheet follow,
 * driven by the badgeId and showBadges states. It is a Scaffold's content: invoke takes the
 * Scaffold's PaddingValues, then the Composer and the changed flags, as a composable lambda of
 * (PaddingValues) compiles to.
 */
class BadgesScreenContent(
    @JvmField val viewModel: BadgesViewModel,
    @JvmField val badgesResponse: UserBadgesResponse,
    @JvmField val badgeId: MutableIntState,
    @JvmField val showBadges: MutableState<Boolean>,
    @JvmField val onBadgeSelected: Function1<*, *>,
    @JvmField val showUserBadgesLink: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content: @Composable (PaddingValues) -> Unit = { Content(it) }
        // A composable lambda is one of Compose's ComposableLambda, whose invoke of one
        // parameter takes that parameter, then the Composer and the changed flags.
        (content as ComposableLambda).invoke(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    @Composable
    private fun Content(values: PaddingValues) {
        Column(Modifier.background(AppColors.backgroundColor).padding(values).fillMaxWidth().fillMaxSize()) {
            // The inner column has the bare modifier, so background, padding and sizing apply
            // only to the outer one.
            Column {
                // This store-provided instance goes only to badgesList. The details effect, sheet
                // callbacks and titles below use the viewModel field instead.
                val listViewModel = hiltViewModel<BadgesViewModel>()
                // Created only on the first composition, so the setter keeps writing to the
                // badgeId state captured then.
                val badgeIdState = badgeId
                val onBadgeClick: (Int) -> Unit = remember { { badgeIdState.intValue = it } }
                val onInfoClick = remember { { showBadges.value = true } }
                AppUiUtils.badgesList(null, badgesResponse, listViewModel, onBadgeClick, onInfoClick)
            }
        }
        val currentBadgeId = badgeId.intValue
        val currentViewModel = viewModel
        // A new badge id asks for that badge's details; -1 is no badge.
        LaunchedEffect(currentBadgeId) {
            if (currentBadgeId != -1) currentViewModel.loadBadgeDetails(currentBadgeId)
        }
        val details = currentViewModel.badgeDetails.collectAsState().value
        // Reads the state again instead of using currentBadgeId. Details loaded for a different
        // badge are not shown.
        if (details != null && details.badgeId == badgeId.intValue) {
            // Dismiss writes -1 into badgeId, so the sheet disappears on the next composition
            // unless details.badgeId is -1.
            val onDismiss = remember { { badgeId.intValue = -1 } }
            BadgeDetailsSheet.content(null, details, onDismiss)
        }
        if (showBadges.value) {
            val title = currentViewModel.screenTitle(LocalContext.current)
            val onDismissInfo = remember { { showBadges.value = false } }
            val onConfirmInfo = remember { { showBadges.value = false } }
            BadgeTabBar.infoSheet(null, FeatureType.BADGES, title, onDismissInfo, onConfirmInfo)
        }
    }
}
