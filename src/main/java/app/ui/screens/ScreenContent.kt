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
import app.loyalty.OfflinePopupType
import app.order.actions.OrderViewNavGraph
import app.order.popups.InfoDialog
import app.order.popups.OfflineDialog
import app.order.popups.RetryDialog
import app.order.sheets.SheetType
import app.torlania.TorlaNiaViewModel
import app.ui.actions.SheetActions
import app.ui.components.AddVoucherSheet
import app.ui.navigation.NavTransitions
import app.ui.order.VoucherDetails
import app.ui.theme.AppColors
import app.util.ParcelUtils
import app.vouchers.VoucherActions
import app.vouchers.VoucherNavGraph
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType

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
        // on first composition. The ids whose hosts are not in the build yet have no branch here
        // and draw nothing (README: Shared screen pieces).
        when (screenId) {
            0 -> BadgesContent()
            10 -> ItemTagsContent()
            12 -> RowIcon()
            13 -> OfflinePopupContent()
            15 -> SurpriseBagOrderContent()
            24 -> VouchersContent()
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
    private fun VouchersContent() {
        val activity = host as VoucherActivity
        val loading = activity.sharedViewModel.loading.collectAsState()
        val filters = activity.viewModel.filters.collectAsState()
        val showAddVoucher = activity.viewModel.showAddVoucher.collectAsState()
        val addResponse = activity.viewModel.addVoucherResponse.collectAsState()
        val scope = rememberCoroutineScope()
        // first means the details are open and second is the voucher shown. Details render only
        // when first is true and second is non-null. Closing resets the pair to (false, null).
        val voucherState = remember { mutableStateOf(Pair<Boolean, BasicVoucher?>(false, null)) }
        val navController = rememberNavController()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        if (loading.value) {
            ParcelUtils.LoadingOverlay()
        }
        if (showAddVoucher.value) {
            val onSubmit = remember(activity) { VoucherActions(activity, 0) }
            val onDismiss = remember(scope, sheetState, activity) { SheetActions(14, scope, sheetState, activity) }
            AddVoucherSheet(
                sheetState,
                onSubmit,
                onDismiss,
                addResponse.value,
                activity.viewModel.savedStateHandle.get<String>("code"),
            )
        }
        // The effect is keyed on Unit, so it runs once when the OK state enters composition. It
        // does not restart while the state stays OK. A later response that turns OK again after
        // leaving that state launches it anew.
        if (addResponse.value?.state == AddVoucherState.OK) {
            LaunchedEffect(Unit) { activity.onVoucherAdded(sheetState, addResponse.value, navController) }
        }
        if (voucherState.value.first) {
            val voucher = voucherState.value.second
            if (voucher != null) {
                val filterType = voucherState.value.second?.storeVoucherFilterType
                // The store list follows the voucher's filter type. With null filters, or any type
                // other than whitelist or blacklist, it is empty.
                val stores = when (filterType) {
                    VoucherFilterType.WHITELIST -> filters.value?.whitelist ?: emptyList()
                    VoucherFilterType.BLACKLIST -> filters.value?.blacklist ?: emptyList()
                    else -> emptyList()
                }
                VoucherDetails(voucher, stores, { voucherState.value = Pair(false, null) })
            }
        }
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        val builder = remember(activity, navController) { VoucherNavGraph(activity, navController, voucherState, 0) }
        NavHost(
            navController,
            startDestination = "vouchers",
            modifier = modifier,
            enterTransition = NavTransitions.enter,
            exitTransition = NavTransitions.exit,
            popEnterTransition = NavTransitions.popEnter,
            popExitTransition = NavTransitions.popExit,
            builder = builder,
        )
    }
}
