/*
 * Composes one screen chosen by an integer id for a host object, or for id 26 opens an order
 * through a fragment's navigator instead. Control enters through invoke, passes through show onto
 * the caller's composer, and Content dispatches on the id to one private composable, each of which
 * casts the host to the type it expects. Most screens collect flows from the host's view model
 * into Compose state and keep form or visibility flags in remembered MutableState holders. They
 * then either lay out a form directly or pass those holders into a navigation graph builder given
 * to NavHost. Because the same holders reach both this code and the builder, a write through them
 * anywhere is read here on the next recomposition.
 */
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
import app.core.DateFormatUtils
import app.discover.adapter.PhoneSubmitButton
import app.flashsales.ui.FlashSalesItemScaffold
import app.invite.InviteFriendsHandler
import app.loyalty.OfflinePopupType
import app.order.actions.OrderViewNavGraph
import app.order.popups.InfoDialog
import app.order.popups.OfflineDialog
import app.order.popups.RetryDialog
import app.order.sheets.SheetType
import app.orders.OrdersFragment
import app.postpurchase.email.EmailFieldUpdater
import app.postpurchase.email.EmailPlaceholder
import app.postpurchase.email.FieldErrorText
import app.postpurchase.phone.PhonePlaceholder
import app.postpurchase.reminder.ReminderContinueButton
import app.postpurchase.reminder.ReminderDoneButton
import app.postpurchase.reminder.ReminderToggles
import app.postpurchase.ui.DisabledSubmitButton
import app.reminders.ReminderOptions
import app.torlania.TorlaNiaCallback
import app.torlania.TorlaNiaViewModel
import app.ui.actions.EmailSubmitButton
import app.ui.actions.ServerList
import app.ui.actions.SheetActions
import app.ui.components.AddVoucherSheet
import app.ui.components.openOrder
import app.ui.components.SpecialRewardSheet
import app.ui.nav.NavBuilders
import app.ui.navigation.NavTransitions
import app.ui.order.OrderStatusSection
import app.ui.order.RewardText
import app.ui.order.VoucherDetails
import app.actions2.ActionHandler as StateUpdaters
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.util.ParcelUtils
import app.vouchers.VoucherActions
import app.vouchers.VoucherNavGraph
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.postpurchase.email.AddEmailFragment
import com.app.tgtg.activities.postpurchase.notification.AddReminderFragment
import com.app.tgtg.activities.postpurchase.phone.AddPhoneNumberFragment
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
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
     * Two calling conventions share this entry. For screenId 26 the arguments are an OrderId and
     * an OrderType, and the call opens that order through the OrdersFragment navigator without
     * composing anything. For every other id they are the Composer and the changed-flags Int of a
     * composable call. A host or argument of the wrong type fails its `as` cast with
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        if (screenId == 26) {
            val id = p1 as OrderId
            val type = p2 as OrderType
            (host as OrdersFragment).navigator.openOrder(id, type = type)
            // Returns early so the order arguments never reach the Composer cast below.
            return
        }
        show(p1 as Composer, (p2 as Number).toInt())
    }

    /**
     * Runs Content on the caller's composer and forwards the caller's changed flags as they are,
     * so this object can be handed to code that expects a composable function value.
     */
    fun show(composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, Int) function, so it can run on the caller's composer.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // Maps each id to its screen, and the host must already be the type that branch casts to.
        // Ids without a branch fall through to the server picker, for example 1, or 26 when show
        // is called directly.
        when (screenId) {
            0 -> BadgesContent()
            5 -> FlashSalesItemContent()
            10 -> ItemTagsContent()
            12 -> RowIcon()
            13 -> OfflinePopupContent()
            14 -> CharityOrderContent()
            15 -> SurpriseBagOrderContent()
            // Needs no local state: the reward's full text goes straight to RewardText.
            16 -> RewardText((host as SpecialReward).rewardFullText)
            17 -> AddEmailContent()
            18 -> AddReminderContent()
            19 -> AddPhoneNumberContent()
            // Hands the whole screen to the activity's own Content composable.
            22 -> (host as PaymentOptionsActivity).Content()
            23 -> TorlaNiaContent()
            24 -> VouchersContent()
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
        // Keyed on the activity, so the graph builder is created once per host rather than on
        // every recomposition. The start route "screen_overview" has to be one that this builder
        // registers.
        val builder = remember(activity) { NavGraphs(activity, 0) }
        NavHost(navController, startDestination = "screen_overview", modifier = modifier, builder = builder)
    }

    @Composable
    private fun FlashSalesItemContent() {
        val activity = host as FlashSalesItemActivity
        // Each collectAsState subscribes to its flow, so a new loading, item or enabled value
        // recomposes the scaffold with the latest of all three.
        val loading = activity.viewModel().loading.collectAsState().value
        val item = activity.viewModel().item.collectAsState().value
        val enabled = activity.viewModel().enabled.collectAsState().value
        MaterialTheme { FlashSalesItemScaffold(enabled, activity, loading, item) }
    }

    /**
     * A null or empty tag list emits nothing, so the tag row only appears when there is at least
     * one tag.
     */
    @Composable
    private fun ItemTagsContent() {
        (host as BaseItemMnuV2).tags
            ?.takeIf { it.isNotEmpty() }
            ?.let { ParcelUtils.tagRow(it) }
    }

    @Composable
    private fun RowIcon() {
        // The host is the enclosing RowScope, which is what makes align(Alignment.Top) available
        // here; the icon is pinned to the top of that row and sized to its content.
        val modifier = with(host as RowScope) { Modifier.align(Alignment.Top) }.wrapContentSize()
        Icon(painterResource(2131231670), contentDescription = null, modifier = modifier, tint = AppColors.iconTint)
    }

    @Composable
    private fun OfflinePopupContent() {
        // Starts true and is remembered for the life of this composition; whichever dialog is
        // chosen receives this same holder.
        val visible = remember { mutableStateOf(true) }
        // Branches on the enum ordinal: the first constant shows no dialog, the next three each
        // pick one dialog, and any later constant throws NoWhenBranchMatchedException.
        when ((host as OfflinePopupType).ordinal) {
            0 -> Unit
            1 -> OfflineDialog(visible)
            2 -> RetryDialog(visible)
            3 -> InfoDialog(visible)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Composable
    private fun CharityOrderContent() {
        // Once onTermsClick sets this to false, the section stays hidden for as long as this
        // composition lives, because nothing here sets it back.
        val visible = remember { mutableStateOf(true) }
        if (visible.value) {
            val activity = host as CharityOrderActivity
            // Every argument is read fresh from the user manager on each recomposition. With no
            // loyalty card, amount is null, null is passed into formatDate, and hasParcels falls
            // back to false.
            OrderStatusSection(
                count = activity.orderState().userManager.loyaltyStampCount(),
                amount = activity.orderState().userManager.getUserData().mobileUserLoyaltyCard?.voucherRewardAmount,
                termsUrl = activity.orderState().userManager.getUserData().loyaltyCardTermsUrl,
                expiryDate = DateFormatUtils.formatDate(activity.orderState().userManager.getUserData().mobileUserLoyaltyCard?.expiryDate),
                hasParcels = activity.orderState().userManager.getUserData().mobileUserLoyaltyCard?.hasParcelsEnabled ?: false,
                onClick = { activity.openDetails() },
                onTermsClick = { visible.value = false },
            )
        }
    }

    @Composable
    private fun SurpriseBagOrderContent() {
        // skipPartiallyExpanded makes the sheet open straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // These flags live at screen level rather than inside destinations, so they persist while
        // the NavHost switches destinations and are shared with every destination the graph
        // builder creates.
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
        // The keys are the remembered State holders and objects, not their current values. New
        // order, status or item values therefore do not rebuild the graph, and destinations read
        // them through the holders.
        val builder = remember(item, activity, order, navController, status, sheetState, scope) {
            OrderViewNavGraph(
                activity, dialogVisible, cancelDialogVisible, sheetType, buttonEnabled, contentVisible, selection,
                pendingResult, inProgress, sheetState, scope, item, order, navController, status,
            )
        }
        NavHost(navController, startDestination = "order_view", builder = builder)
    }

    @Composable
    private fun AddEmailContent() {
        // The raw text and an error code that is nonzero while the field is in error. Both go to
        // the updater, the supporting text and the submit button, so all of them see the same
        // values.
        val email = remember { mutableStateOf("") }
        val errorCode = remember { mutableIntStateOf(0) }
        val fragment = host as AddEmailFragment
        Box(modifier = Modifier.fillMaxWidth().fillMaxSize().background(AppColors.background)) {
            Column(modifier = Modifier.padding(24.dp).fillMaxWidth().wrapContentHeight()) {
                Image(painterResource(2131231561), contentDescription = null)
                Text(stringResource(2132018986), Modifier.padding(top = 24.dp), style = TextStyles.heading)
                Text(stringResource(2132018984), Modifier.padding(top = 8.dp), style = TextStyles.body)
                // Remembered once, so every keystroke goes through the same updater instance bound
                // to these two states.
                OutlinedTextField(
                    value = email.value,
                    onValueChange = remember { EmailFieldUpdater(email, errorCode, 0) },
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                    placeholder = { EmailPlaceholder() },
                    supportingText = { FieldErrorText(0, errorCode) },
                    isError = errorCode.intValue != 0,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = AppColors.accent,
                        focusedBorderColor = AppColors.accent,
                        unfocusedBorderColor = AppColors.accent,
                        errorBorderColor = AppColors.error,
                    ),
                )
            }
            // The two visibility conditions are exact opposites, so exactly one button is on
            // screen. An empty field shows the disabled button, and after one character such as
            // "a" the active email button animates in instead.
            AnimatedVisibility(email.value.isEmpty(), Modifier.align(Alignment.BottomCenter)) {
                DisabledSubmitButton(12, this@Box, fragment)
            }
            AnimatedVisibility(email.value.isNotEmpty(), Modifier.align(Alignment.BottomCenter)) {
                EmailSubmitButton(this@Box, fragment, email, errorCode)
            }
        }
    }

    @Composable
    private fun AddReminderContent() {
        val fragment = host as AddReminderFragment
        // The view model's loading flow acts as the submitted flag: while it is false the continue
        // button shows, and once it turns true the done button replaces it.
        val submitted = fragment.viewModel().loading.collectAsState()
        val pushEnabled = fragment.viewModel().pushPermission.collectAsState()
        val emailEnabled = fragment.viewModel().calendarAlertsFlow.collectAsState()
        Box(modifier = Modifier.fillMaxWidth().fillMaxSize().background(AppColors.background)) {
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Image(painterResource(2131230943), contentDescription = null, modifier = Modifier.padding(24.dp))
                // The two toggles get separate callbacks built with indexes 0 and 1, each
                // remembered per fragment so its identity stays stable across recompositions.
                ReminderOptions(
                    pushEnabled.value,
                    emailEnabled.value,
                    remember(fragment) { ReminderToggles(fragment, 0) },
                    remember(fragment) { ReminderToggles(fragment, 1) },
                )
            }
            AnimatedVisibility(!submitted.value, Modifier.align(Alignment.BottomCenter)) {
                ReminderContinueButton(fragment)
            }
            AnimatedVisibility(submitted.value, Modifier.align(Alignment.BottomCenter)) {
                ReminderDoneButton(fragment)
            }
        }
    }

    @Composable
    private fun AddPhoneNumberContent() {
        val fragment = host as AddPhoneNumberFragment
        // Seeded once from the user's suggested country code. The !! requires that suggestion to
        // be non-null when the screen first composes, otherwise it throws NullPointerException.
        val countryCode = remember {
            mutableStateOf(fragment.viewModel.user.phoneCountryCodeSuggestion!!)
        }
        val phone = remember { mutableStateOf("") }
        // One error code serves both fields, so any nonzero value marks the code and number fields
        // as errors together. Only the number field shows the message text.
        val errorCode = remember { mutableIntStateOf(0) }
        val colors = OutlinedTextFieldDefaults.colors(
            cursorColor = AppColors.accent,
            focusedBorderColor = AppColors.accent,
            unfocusedBorderColor = AppColors.accent,
            errorBorderColor = AppColors.error,
        )
        Box(modifier = Modifier.fillMaxWidth().fillMaxSize().background(AppColors.background)) {
            Column(modifier = Modifier.padding(24.dp).fillMaxWidth().wrapContentHeight()) {
                Image(painterResource(2131231560), contentDescription = null)
                Text(stringResource(2132018990), Modifier.padding(top = 24.dp), style = TextStyles.heading)
                Text(stringResource(2132018988), Modifier.padding(top = 8.dp), style = TextStyles.body)
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 24.dp)) {
                    // The stored code has no plus sign; one is prepended only for display, so a
                    // stored "45" shows as "+45".
                    OutlinedTextField(
                        value = "+" + countryCode.value,
                        onValueChange = remember { EmailFieldUpdater(countryCode, errorCode, 1) },
                        modifier = Modifier.width(65.dp),
                        isError = errorCode.intValue != 0,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = colors,
                    )
                    // weight(1f) gives the number field the row width left after the fixed 65dp
                    // code field, and its 16dp start padding is taken inside that share.
                    OutlinedTextField(
                        value = phone.value,
                        onValueChange = remember { EmailFieldUpdater(phone, errorCode, 2) },
                        modifier = Modifier.fillMaxWidth().weight(1f).padding(start = 16.dp),
                        placeholder = { PhonePlaceholder() },
                        supportingText = { FieldErrorText(1, errorCode) },
                        isError = errorCode.intValue != 0,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = AppColors.accent,
                            focusedBorderColor = AppColors.accent,
                            unfocusedBorderColor = AppColors.accent,
                            errorBorderColor = AppColors.error,
                        ),
                    )
                }
            }
            // Submission is offered only when both parts are non-empty, and clearing either one
            // brings the disabled button back. The opposite condition below keeps exactly one
            // button on screen.
            AnimatedVisibility(
                countryCode.value.isEmpty() || phone.value.isEmpty(),
                Modifier.align(Alignment.BottomCenter),
            ) {
                DisabledSubmitButton(13, this@Box, fragment)
            }
            AnimatedVisibility(
                countryCode.value.isNotEmpty() && phone.value.isNotEmpty(),
                Modifier.align(Alignment.BottomCenter),
            ) {
                PhoneSubmitButton(this@Box, fragment, countryCode, phone, errorCode)
            }
        }
    }

    @Composable
    private fun TorlaNiaContent() {
        val activity = host as TorlaNiaActivity
        // Comes from the activity's view model; while it is true, the overlay is emitted after the
        // navigation host.
        val loading = activity.viewModel.isLoading.collectAsState()
        val navController = rememberNavController()
        val sheetVisible = remember { mutableStateOf(false) }
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        // sheetVisible is handed to the graph builder, so the destinations and the sheet below
        // share one flag. The builder is rebuilt only if the activity or the nav controller
        // changes.
        val builder = remember(activity, navController) { NavBuilders(6, activity, navController, sheetVisible) }
        NavHost(navController, startDestination = "screen_list", modifier = modifier, builder = builder)
        // The sheet needs both the flag and a selected reward. With the flag set but no reward
        // selected nothing is drawn, and the selected reward is only collected while the flag is
        // true.
        if (sheetVisible.value) {
            val reward = activity.viewModel.selectedRewardState.collectAsState().value
            if (reward != null) {
                // The Hilt view model is resolved only while the sheet is being shown, and the
                // dismiss lambda clears the shared flag.
                val viewModel = hiltViewModel<TorlaNiaViewModel>()
                val onAction = remember(activity) { TorlaNiaCallback(activity, 0) }
                SpecialRewardSheet(reward, viewModel, { sheetVisible.value = false }, onAction)
            }
        }
        if (loading.value) {
            ParcelUtils.LoadingOverlay()
        }
    }

    @Composable
    private fun VouchersContent() {
        val activity = host as VoucherActivity
        val loading = activity.sharedViewModel.loading.collectAsState()
        val filters = activity.viewModel.filters.collectAsState()
        val showAddVoucher = activity.viewModel.showAddVoucher.collectAsState()
        val addResponse = activity.viewModel.addVoucherResponse.collectAsState()
        val scope = rememberCoroutineScope()
        // The first element says whether details are open and the second is the voucher. The nav
        // graph builder receives this holder, and dismissing the details resets it to (false,
        // null).
        val voucherState = remember { mutableStateOf(Pair<Boolean, BasicVoucher?>(false, null)) }
        val navController = rememberNavController()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        if (loading.value) {
            ParcelUtils.LoadingOverlay()
        }
        // Besides the latest add response, the sheet receives the saved-state "code" entry, which
        // is null when none was stored.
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
        // LaunchedEffect(Unit) runs once while the response stays OK. If the state leaves OK and
        // later returns, the effect leaves composition and re-enters it, so it runs again.
        if (addResponse.value?.state == AddVoucherState.OK) {
            LaunchedEffect(Unit) { activity.onVoucherAdded(sheetState, addResponse.value, navController) }
        }
        if (voucherState.value.first) {
            val voucher = voucherState.value.second
            if (voucher != null) {
                val filterType = voucherState.value.second?.storeVoucherFilterType
                // The store list follows the voucher's filter type, taking the whitelist or
                // blacklist entries from the collected filters. It is empty when the filters are
                // null or the type is neither of the two.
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
        // The four transition callbacks apply to every navigation inside the voucher graph, both
        // forward and back.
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

    @Composable
    private fun InviteFriendsContent() {
        val navController = rememberNavController()
        val activity = host as InviteFriendsActivity
        // A missing referral or missing reward details counts as zero earned rewards.
        val earnedRewards = activity.viewModel.getReferral()?.c2cReferralRewardDetails?.c2cReferralEarnedRewards ?: 0
        // With a maximum of 3, for example, 2 earned rewards start on the ongoing screen, while 3
        // or more start on the completed one.
        val startDestination =
            if (earnedRewards < activity.viewModel.getMaxRewards()) "screen_ongoing" else "screen_completed"
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        // Remembered per activity, so the graph builder is not recreated on recomposition.
        val builder = remember(activity) { InviteFriendsHandler(activity, 2) }
        NavHost(navController, startDestination = startDestination, modifier = modifier, builder = builder)
    }

    @Composable
    private fun ManageAccountContent() {
        val navController = rememberNavController()
        val modifier = Modifier.fillMaxSize().background(AppColors.background)
        val activity = host as ManageAccountActivity
        // Follows the same pattern as the badges screen: one builder per activity and a fixed
        // start route.
        val builder = remember(activity) { AccountNavGraph(activity, 0) }
        NavHost(navController, startDestination = "screen_list", modifier = modifier, builder = builder)
    }

    @Composable
    private fun ServerPickerContent() {
        val fragment = host as ServerSelectorDialog
        // With initial = null the list stays null until the flow first emits, and the loader
        // branch below relies on that.
        val serverList = fragment.viewModel.servers.collectAsState(initial = null)
        // The filtered list is shared with the search callback and the list view. It is seeded
        // from the server list value at first composition only.
        val filteredServers = remember { mutableStateOf(serverList.value) }
        val currentServer = fragment.viewModel.currentServer.collectAsState()
        // Starting at false with a target of true makes the fade-in play once, when the list first
        // appears, rather than on every recomposition.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        val imeVisible = WindowInsets.isImeVisible
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Keeps the content above the keyboard while it is shown.
        val bottomPadding = if (imeVisible) {
            val density = LocalDensity.current
            // Converts the keyboard's bottom inset from pixels to dp; for example, 840px at
            // density 3.0 gives 280dp of bottom padding.
            with(density) { WindowInsets.ime.getBottom(density).toDp() }
        } else {
            0.dp
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The search bar gets the current server's name and a callback remembered against the
            // server list holder; the callback also receives filteredServers.
            fragment.SearchBar(
                currentServer.value.name,
                remember(serverList) { StateUpdaters(19, serverList, filteredServers) },
            )
            val servers = serverList.value
            // Handles three cases: null while waiting for the first emission, a non-empty list to
            // show, and an empty list treated as a failed load.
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
                // An empty list shows only the current server with a no-op click handler, and the
                // toast is launched once each time this branch enters composition. requireActivity
                // throws if the fragment is not attached.
                ParcelUtils.serverRow(currentServer.value, true) {}
                LaunchedEffect(Unit) {
                    Toast.makeText(fragment.requireActivity(), "Couldn't load servers", Toast.LENGTH_SHORT).show()
                }
            }
            // The lambda hides the soft keyboard when a controller is available and then clears
            // focus.
            fragment.ConfirmButton {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        }
    }
}
