package app.ui.screens

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.AccountNavGraph
import app.invite.InviteFriendsHandler
import app.loyalty.OfflinePopupType
import app.order.actions.OrderViewNavGraph
import app.order.popups.InfoDialog
import app.order.popups.OfflineDialog
import app.order.popups.RetryDialog
import app.order.sheets.SheetType
import app.torlania.TorlaNiaCallback
import app.torlania.TorlaNiaViewModel
import app.ui.components.SpecialRewardSheet
import app.ui.actions.ServerList
import app.ui.nav.NavBuilders
import app.ui.order.RewardText
import app.ui.state.StateUpdaters
import app.ui.theme.AppColors
import app.util.ParcelUtils
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.activities.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import serverselector.ServerSelectorDialog

/** Renders one screen identified by [screenId], using [host] as the receiver. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
class ScreenContent(
    private val host: Any,
    private val screenId: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * A composable call: p1 must be the Composer and p2 the changed-flags number. A wrong argument
     * type fails at the cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // The changed flags are passed on unchanged, so the Compose runtime's skipping still works
        // for this call.
        show(p1 as Composer, (p2 as Number).toInt())
    }

    fun show(composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, Int) function, so it can run on the caller's composer.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // Each id expects one fixed host type. A host of the wrong type throws ClassCastException
        // on first composition. Any id with no branch here, including 26 and out-of-range values,
        // falls through to the server picker.
        when (screenId) {
            0 -> BadgesContent()
            10 -> ItemTagsContent()
            12 -> RowIcon()
            13 -> OfflinePopupContent()
            15 -> SurpriseBagOrderContent()
            16 -> RewardText((host as SpecialReward).rewardFullText)
            23 -> TorlaNiaContent()
            25 -> InviteFriendsContent()
            27 -> ManageAccountContent()
            else -> ServerPickerContent()
        }
    }

    @Composable
    private fun BadgesContent() {
        val navController = rememberNavController()
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        val activity = host as BadgesActivity
        // The builder is remembered per activity so the graph is not rebuilt on recomposition.
        // "screen_overview" must be a route this builder defines.
        val builder = remember(activity) { NavGraphs(activity, 0) }
        NavHost(navController, startDestination = "screen_overview", modifier = modifier, builder = builder)
    }

    /**
     * Null or empty tags render nothing.
     */
    @Composable
    private fun ItemTagsContent() {
        (host as BaseItemMnuV2).tags
            ?.takeIf { it.isNotEmpty() }
            ?.let { ParcelUtils.tagRow(it) }
    }

    @Composable
    private fun RowIcon() {
        // The host must be the RowScope of an enclosing Row, because align(Alignment.Top) exists
        // only inside that scope.
        val modifier = with(host as RowScope) { Modifier.align(Alignment.Top) }.wrapContentSize()
        Icon(painterResource(2131231670), contentDescription = null, modifier = modifier, tint = AppColors.iconTint)
    }

    @Composable
    private fun OfflinePopupContent() {
        val visible = remember { mutableStateOf(true) }
        // This branch selects by ordinal, so the declaration order of the OfflinePopupType
        // constants decides which dialog appears. Ordinal 0 draws nothing. Reordering or inserting
        // constants changes the mapping.
        when ((host as OfflinePopupType).ordinal) {
            0 -> Unit
            1 -> OfflineDialog(visible)
            2 -> RetryDialog(visible)
            3 -> InfoDialog(visible)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Composable
    private fun SurpriseBagOrderContent() {
        // The sheet skips the half-expanded state and opens fully.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val dialogVisible = remember { mutableStateOf(false) }
        val cancelDialogVisible = remember { mutableStateOf(false) }
        val sheetType = remember { mutableStateOf(SheetType.NONE) }
        val buttonEnabled = remember { mutableStateOf(true) }
        val selection = remember { mutableStateOf<Any?>(null) }
        val contentVisible = remember { mutableStateOf(true) }
        val pendingResult = remember { mutableStateOf<Any?>(null) }
        val inProgress = remember { mutableStateOf(false) }
        val activity = host as SurpriseBagOrderActivity
        val order = activity.viewModel().order.collectAsState()
        val scope = rememberCoroutineScope()
        val status = activity.viewModel().status.collectAsState()
        val item = activity.viewModel().item.collectAsState()
        val navController = rememberNavController()
        // collectAsState returns the same State instance across recompositions, so these keys
        // change only when the activity, controller, sheet state or scope change. The graph reads
        // the values inside, and new emissions do not rebuild the builder.
        val builder = remember(item, activity, order, navController, status, sheetState, scope) {
            OrderViewNavGraph(
                activity, dialogVisible, cancelDialogVisible, sheetType, buttonEnabled, contentVisible, selection,
                pendingResult, inProgress, sheetState, scope, item, order, navController, status,
            )
        }
        NavHost(navController, startDestination = "order_view", builder = builder)
    }

    @Composable
    private fun TorlaNiaContent() {
        val activity = host as TorlaNiaActivity
        val loading = activity.viewModel.isLoading.collectAsState()
        val navController = rememberNavController()
        val sheetVisible = remember { mutableStateOf(false) }
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        val builder = remember(activity, navController) { NavBuilders(6, activity, navController, sheetVisible) }
        NavHost(navController, startDestination = "screen_list", modifier = modifier, builder = builder)
        // The sheet needs both the flag and a selected reward. A set flag with a null reward
        // renders nothing, and the flag stays set.
        if (sheetVisible.value) {
            val reward = activity.viewModel.selectedRewardState.collectAsState().value
            if (reward != null) {
                // This ViewModel is obtained outside the NavHost, so it is not scoped to any
                // destination's back stack entry.
                val viewModel = hiltViewModel<TorlaNiaViewModel>()
                val onAction = remember(activity) { TorlaNiaCallback(activity, 0) }
                SpecialRewardSheet(reward, viewModel, { sheetVisible.value = false }, onAction)
            }
        }
        // The overlay is composed after the NavHost and the sheet, so it draws above them.
        if (loading.value) {
            ParcelUtils.LoadingOverlay()
        }
    }

    @Composable
    private fun InviteFriendsContent() {
        val navController = rememberNavController()
        val activity = host as InviteFriendsActivity
        // Missing referral data counts as 0 earned rewards. For example, with a target of 3,
        // earning 2 starts on "screen_ongoing" and earning 3 starts on "screen_completed".
        val earnedRewards = activity.viewModel.getReferral()?.c2cReferralRewardDetails?.c2cReferralEarnedRewards ?: 0
        val startDestination =
            if (earnedRewards < activity.viewModel.getMaxRewards()) "screen_ongoing" else "screen_completed"
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        val builder = remember(activity) { InviteFriendsHandler(activity, 2) }
        NavHost(navController, startDestination = startDestination, modifier = modifier, builder = builder)
    }

    @Composable
    private fun ManageAccountContent() {
        val navController = rememberNavController()
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        val activity = host as ManageAccountActivity
        val builder = remember(activity) { AccountNavGraph(activity, 0) }
        NavHost(navController, startDestination = "screen_list", modifier = modifier, builder = builder)
    }

    @Composable
    private fun ServerPickerContent() {
        val fragment = host as ServerSelectorDialog
        // The null initial value lets the branch below tell "still loading" (null) apart from
        // "loaded but empty" (empty list).
        val serverList = fragment.viewModel.servers.collectAsState(initial = null)
        // This is seeded only once, from the first value, which is null while loading. It is not
        // reseeded when the servers arrive; StateUpdaters receives both states.
        val filteredServers = remember { mutableStateOf(serverList.value) }
        val currentServer = fragment.viewModel.currentServer.collectAsState()
        // Starting at false with a target of true makes the list fade in on its first appearance.
        // A plain boolean visibility that is already true would skip the enter animation.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        val imeVisible = WindowInsets.isImeVisible
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Keeps the content above the keyboard while it is shown.
        val bottomPadding = if (imeVisible) {
            val density = LocalDensity.current
            // The IME inset is in pixels and is converted to dp. For example, 840 px at density
            // 2.625 gives 320 dp of bottom padding.
            with(density) { WindowInsets.ime.getBottom(density).toDp() }
        } else {
            0.dp
        }
        // SpaceBetween pins the search bar to the top and the confirm button to the bottom. The
        // weighted list takes the space between them.
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            fragment.SearchBar(
                currentServer.value.name,
                remember(serverList) { StateUpdaters(19, serverList, filteredServers) },
            )
            val servers = serverList.value
            if (servers == null) {
                ParcelUtils.Loader(Modifier.align(Alignment.CenterHorizontally))
            } else if (servers.isNotEmpty()) {
                AnimatedVisibility(
                    visibleState = visibleState,
                    modifier = Modifier.weight(1f).fillMaxSize(),
                    enter = fadeIn(animationSpec = tween(500)),
                ) {
                    ServerList(fragment, filteredServers, serverList, currentServer)
                }
            } else {
                ParcelUtils.serverRow(currentServer.value, true) {}
                Toast.makeText(fragment.requireActivity(), "Couldn't load servers", Toast.LENGTH_SHORT).show()
            }
            fragment.ConfirmButton {
                keyboardController?.hide()
                // Clearing focus, as well as hiding the keyboard, stops the field from reopening
                // it. Once the IME hides, the bottom padding above returns to 0.
                focusManager.clearFocus()
            }
        }
    }
}
