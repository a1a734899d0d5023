/*
 * Renders the order screen with Compose. OrderScreenContent reads the status, loading flag and
 * last event from the activity's view model, then lays out the order's details and the buttons its
 * status allows. The MutableState flags handed in by the caller decide which confirmation dialog
 * or bottom sheet is open. Taps go to action objects (SurpriseBagOrderAction, DispatchLambda,
 * OfflinePopupAction and others) built inside each click lambda, and these get the activity plus,
 * where they may open something, the matching state. OrderPendingContent stands in until an order
 * is loaded, and both views route offline popups through OfflinePopups and turn events into text
 * with eventMessage.
 */
package app.order.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge.ui.DispatchLambda
import app.core.getLocalTime
import app.loyalty.ModalRedeemSheetContent
import app.loyalty.OfflinePopupType
import app.order.actions.ActivityEventEmitter
import app.order.actions.InvitationOrderAction
import app.order.actions.OfflinePopupAction
import app.order.actions.SurpriseBagClickAction
import app.order.actions.SurpriseBagClickCallback
import app.order.actions.SurpriseBagOrderAction
import app.order.actions.PopupActionLambda
import app.order.actions.resetBusyState
import app.order.events.OrderEvent
import app.order.popups.LocalOfflinePopupClosed
import app.ui.UiEvent
import app.ui.screens.ScreenContent
import app.ui.theme.AppColors
import app.util.ParcelUtils
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import redeem.RedeemListener

/**
 * The order screen's body (SurpriseBagOrderActivity.OrderScreen): the order, its state, and the
 * actions its state allows (collect, cancel, share, ask a friend, remind me, details, store), with
 * the collect sheet, the cancel and hand-back confirmations and the offline popup.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class OrderScreenContent(
    private val activity: SurpriseBagOrderActivity,
    private val order: Order,
    private val timestamp: Long,
    private val scope: CoroutineScope,
    private val openBottomSheet: MutableState<Boolean>,
    private val showOfflinePopup: MutableState<Boolean>,
    private val showInfoPopup: MutableState<Boolean>,
    private val showCancelPopup: MutableState<Boolean>,
    private val showTooltip: MutableState<Boolean>,
    private val openDisableInvitationBottomSheet: MutableState<Boolean>,
    private val openSendInvitationBackBottomSheet: MutableState<Boolean>,
    private val openRemindMeToCollectBottomSheet: MutableState<Boolean>,
    private val isCollectBtnVisible: MutableState<Boolean>,
    private val coordinates: MutableState<Boolean>,
    private val collectionReminderCoordinates: MutableState<Boolean>,
    private val navController: NavHostController,
) {

    /** Composes the body on the caller's composer (a composable lambda is a (Composer, Int) function). */
    fun show(composer: Composer, changed: Int) {
        // Content reads all of its state from the constructor and the view model, so it takes no
        // parameters. changed is passed through unchanged.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        val viewModel = activity.viewModel
        // Until the view model emits a status, the screen uses the order's own state. A
        // CANCELLABLE order therefore shows as ready with its actions even before the first update
        // arrives.
        val status = viewModel.status.collectAsState().value ?: order.state
        val loading = viewModel.loading.collectAsState().value
        val event = viewModel.eventFlow.collectAsState().value
        // Remembered for the life of this composition. Actions that may need an offline popup
        // receive it and set a type, and OfflinePopups shows whatever type it holds.
        val offlineType = remember { mutableStateOf(OfflinePopupType.NONE) }
        // One sheet state is shared by the hand-back and collect sheets and passed to
        // OfflinePopupAction. skipPartiallyExpanded makes each sheet open fully.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Only these three states allow collecting and the other actions below.
        // COLLECTION_OFFERED, for example, shows its label but no collect or cancel buttons.
        val open = status == OrderState.ACTIVE || status == OrderState.CANCELLABLE || status == OrderState.COLLECTION_DELEGATED
        val ownOrder = !viewModel.isInvitationFlow

        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
            // The header's action is delegated to SurpriseBagOrderAction with code 5, built fresh
            // on each tap.
            ParcelUtils.headerBar(AppColors.primary, R.string.order_screen_title) { SurpriseBagOrderAction(activity, 5)() }
            Text(order.storeNameAndBranch)
            order.itemName?.let { Text(it) }
            Text(stringResource(R.string.order_screen_quantity, order.quantity))
            Text(stringResource(R.string.order_screen_order_id, order.orderId))
            Text(stringResource(R.string.order_screen_state, stringResource(stateLabel(status))))
            order.pickupInterval?.let {
                // Both ends of the pickup interval are turned into local time by the activity
                // before formatting.
                Text(stringResource(R.string.order_screen_pickup, activity.getLocalTime(it.intervalStart), activity.getLocalTime(it.intervalEnd)))
            }
            if (loading) {
                Text(stringResource(R.string.order_screen_loading))
            }
            // Only events that eventMessage recognises produce a line. Other events show nothing
            // here.
            eventMessage(event)?.let { Text(stringResource(it)) }
            Spacer(Modifier.height(16.dp))
            // Both conditions must hold. isCollectBtnVisible is owned by the caller, so an open
            // order can still hide the button.
            if (open && isCollectBtnVisible.value) {
                Button(onClick = { SurpriseBagOrderAction(activity, 1)() }) {
                    Text(stringResource(R.string.order_screen_collect))
                }
            }
            // Cancel, invite and remind are offered only on the user's own order, never in the
            // invitation flow.
            if (open && ownOrder) {
                // This only opens the confirmation dialog below. The cancel itself runs from that
                // dialog's confirm button.
                OutlinedButton(onClick = { showCancelPopup.value = true }) {
                    Text(stringResource(R.string.order_screen_cancel))
                }
                // With no invitation yet the user may ask a friend. Once an invitation id is set,
                // a note and a button to disable it replace that.
                if (order.invitationId == null) {
                    // Two actions run in this order. The second also gets offlineType and the
                    // order, so it can raise an offline popup.
                    OutlinedButton(onClick = {
                        SurpriseBagOrderAction(activity, 6)()
                        DispatchLambda(10, activity, offlineType, order)()
                    }) { Text(stringResource(R.string.order_screen_ask_a_friend)) }
                } else {
                    Text(stringResource(R.string.order_screen_invitation_sent))
                    // Hands the disable request, together with the sheet state and the
                    // disable-sheet flag, to OfflinePopupAction with code 0.
                    OutlinedButton(onClick = {
                        OfflinePopupAction(activity, offlineType, scope, sheetState, openDisableInvitationBottomSheet, 0)()
                    }) { Text(stringResource(R.string.order_screen_disable_invitation)) }
                }
                // The remind button passes true to SurpriseBagClickAction with code 1.
                OutlinedButton(onClick = { SurpriseBagClickAction(activity, 1)(true) }) {
                    Text(stringResource(R.string.order_screen_remind_me))
                }
            }
            // On an order received through an invitation, the only action offered is handing it
            // back.
            if (open && !ownOrder) {
                OutlinedButton(onClick = {
                    DispatchLambda(9, activity, offlineType, openSendInvitationBackBottomSheet)()
                }) { Text(stringResource(R.string.order_screen_send_back)) }
            }
            // The rating prompt: once collected and not rated yet, or when a rating notification
            // opened the screen.
            if (status == OrderState.REDEEMED && (!order.isRated || viewModel.fromRatingNotification)) {
                Text(stringResource(R.string.order_screen_rate))
                Row {
                    // Five buttons, one per star count. Tapping the third passes 3 to
                    // SurpriseBagClickAction with code 3.
                    for (stars in 1..5) {
                        TextButton(onClick = { SurpriseBagClickAction(activity, 3)(stars) }) { Text("☆$stars") }
                    }
                }
            }
            // emit is suspending, so the tap launches it in the screen's scope. The item name may
            // be null.
            TextButton(onClick = { scope.launch { ActivityEventEmitter(0, activity).emit(order.itemName) } }) {
                Text(stringResource(R.string.order_screen_share))
            }
            TextButton(onClick = { SurpriseBagClickCallback(activity, order, 0)() }) {
                Text(stringResource(R.string.order_screen_details))
            }
            // Charity orders get no store button.
            if (!order.isCharity) {
                TextButton(onClick = { SurpriseBagClickCallback(activity, order, 1)() }) {
                    Text(stringResource(R.string.order_screen_open_store))
                }
            }
        }

        // The confirm and keep buttons each pass the flag, cast to MutableState<Any?> for
        // PopupActionLambda, so the action can close the dialog. Dismissing by tapping outside
        // only clears the flag.
        if (showCancelPopup.value) {
            AlertDialog(
                onDismissRequest = { showCancelPopup.value = false },
                title = { Text(stringResource(R.string.order_screen_cancel_confirm_title)) },
                confirmButton = {
                    TextButton(onClick = { PopupActionLambda(activity, showCancelPopup as MutableState<Any?>, 1)() }) {
                        Text(stringResource(R.string.order_screen_cancel_confirm_yes))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { PopupActionLambda(showCancelPopup as MutableState<Any?>, activity)() }) {
                        Text(stringResource(R.string.order_screen_keep))
                    }
                },
            )
        }

        // Composed after the column, so an offline dialog appears over the screen.
        OfflinePopups(offlineType)

        if (openSendInvitationBackBottomSheet.value) {
            // The hand-back confirmation (DispatchLambda 9 opens it); its confirm hands the order back and closes it.
            ModalBottomSheet(onDismissRequest = { openSendInvitationBackBottomSheet.value = false }, sheetState = sheetState) {
                Column(Modifier.padding(24.dp)) {
                    Text(stringResource(R.string.order_screen_send_back_confirm_title))
                    Button(onClick = {
                        OfflinePopupAction(activity, offlineType, scope, sheetState, openSendInvitationBackBottomSheet, 1)()
                    }) { Text(stringResource(R.string.order_screen_send_back_confirm_yes)) }
                }
            }
        }

        // The states remembered inside this branch leave composition when the sheet closes, so
        // reward and rewardClaimed start empty each time it opens.
        if (openBottomSheet.value) {
            // The collect sheet (app.loyalty): a slide or a tap redeems the order; the special
            // reward that the collected order earns shows under its confirmation.
            val rewardClaimed = remember { mutableStateOf(false) }
            val reward = remember { mutableStateOf<SpecialReward?>(null) }
            // Collects rewards only while the sheet is shown. Leaving composition cancels the
            // collection, and each emitted reward marks the reward claimed and stores it for
            // display.
            LaunchedEffect(viewModel) {
                viewModel.rewardFlow.collect {
                    rewardClaimed.value = true
                    reward.value = it
                }
            }
            // Remembered so the sheet keeps one dismiss lambda across recompositions. It launches
            // resetBusyState with the sheet state and the sheet's flag.
            val dismiss: () -> Unit = remember { { scope.launch { resetBusyState(sheetState, openBottomSheet) } } }
            val redeemListener = remember {
                object : RedeemListener {
                    /**
                     * A redeem from the sheet collects the order through the view model, tagged
                     * "sheet".
                     */
                    override fun onRedeem() = viewModel.collect("sheet")
                }
            }
            // ModalRedeemSheetContent builds the sheet's content from the order, the dismiss
            // lambda, the listener and the two reward states.
            ModalBottomSheet(
                onDismissRequest = dismiss,
                sheetState = sheetState,
                content = ModalRedeemSheetContent(
                    Modifier, order, scope, dismiss, activity, viewModel, 1, redeemListener, rewardClaimed, reward,
                ),
            )
        }
    }
}

/**
 * The offline popup the last action asked for (ScreenContent id 13 picks it by its type); closing it
 * sets the type back to NONE, so the next offline tap shows it again.
 */
@Composable
private fun OfflinePopups(offlineType: MutableState<OfflinePopupType>) = key(offlineType.value) {
    // key restarts the popup's composition whenever the type changes, so nothing remembered by one
    // popup carries over to the next. The provided callback is what OfflinePopup calls on close.
    CompositionLocalProvider(LocalOfflinePopupClosed provides { offlineType.value = OfflinePopupType.NONE }) {
        (ScreenContent(offlineType.value, 13) as @Composable () -> Unit)()
    }
}

/** The order's state as the order screens name it. */
fun stateLabel(state: OrderState): Int = when (state) {
    // As an expression the when must cover every OrderState, so a new state cannot compile without
    // a label here. Several states share one label.
    OrderState.ACTIVE, OrderState.CANCELLABLE -> R.string.order_state_ready
    OrderState.REDEEMED, OrderState.COLLECTED -> R.string.order_state_collected
    OrderState.COLLECTION_OFFERED, OrderState.COLLECTION_DELEGATED -> R.string.order_state_shared
    OrderState.NOT_COLLECTED, OrderState.PICKUP_MISSED, OrderState.NO_SHOW, OrderState.USER_REJECTED -> R.string.order_state_not_collected
    OrderState.CANCELLED, OrderState.REFUNDED, OrderState.AUTO_REFUNDED, OrderState.REFUNDED_OR_CANCELLED -> R.string.order_state_cancelled
    OrderState.UNKNOWN -> R.string.order_state_unknown
}

/** The message the screen shows for the last event of its view model, if it has one. */
internal fun eventMessage(event: Any?): Int? = when (event) {
    is OrderEvent -> when (event.name) {
        "CANCEL_FAILED_ALREADY_CANCELLED" -> R.string.order_screen_cancel_failed_already
        "CANCEL_FAILED_DEADLINE_EXCEEDED" -> R.string.order_screen_cancel_failed_deadline
        else -> null
    }
    is UiEvent -> if (event.name == "ORDER_NOT_REDEEMABLE") R.string.order_screen_not_redeemable else null
    is Throwable -> R.string.order_screen_error
    else -> null
}

/**
 * The order view until its order is loaded: the invitation a link brought (accept, decline, its
 * store), a note that it is gone, or the loading and error notes.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OrderPendingContent(activity: SurpriseBagOrderActivity, invitation: InvitationFromDeeplinkResponse?, scope: CoroutineScope) {
    // The same view model feeds both views. Here it decides between the invitation, the
    // unavailable note, an error and loading.
    val viewModel = activity.viewModel
    val unavailable = viewModel.invitationUnavailable.collectAsState().value
    val regionNotFound = viewModel.regionNotFound.collectAsState().value
    val event = viewModel.eventFlow.collectAsState().value
    // Reset to the new invitation whenever the invitation passed in changes. The decline, details
    // and store actions receive it.
    val invitationOrder = remember(invitation) { mutableStateOf(invitation) }
    val shown = activity.invitationOrderShown.value
    val offlineType = remember { mutableStateOf(OfflinePopupType.NONE) }
    // Composed before the column, but an offline popup still appears as a dialog over it.
    OfflinePopups(offlineType)
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        // Checked in order, so a pending invitation wins. With an invitation and an event both
        // present, the invitation is shown and the error is not.
        when {
            invitation != null -> {
                // Any missing link in the chain gives an empty store name rather than null.
                val storeName = invitation.orderDataForInvitation?.storeInfo?.storeName.orEmpty()
                Text(stringResource(R.string.order_screen_invitation_received, storeName))
                shown?.storeInfo?.storeName?.let { Text(it) }
                // Accept passes the offline type, cast to MutableState<Any?>, to PopupActionLambda
                // with code 6, so it can raise an offline popup.
                Button(onClick = { PopupActionLambda(activity, offlineType as MutableState<Any?>, 6)() }) {
                    Text(stringResource(R.string.order_screen_accept))
                }
                // Decline and details use InvitationOrderAction codes 0 and 1. The store button
                // below uses its other constructor.
                OutlinedButton(onClick = { InvitationOrderAction(activity, invitationOrder, 0)() }) {
                    Text(stringResource(R.string.order_screen_decline))
                }
                TextButton(onClick = { InvitationOrderAction(activity, invitationOrder, 1)() }) {
                    Text(stringResource(R.string.order_screen_details))
                }
                TextButton(onClick = { InvitationOrderAction(invitationOrder, activity)() }) {
                    Text(stringResource(R.string.order_screen_open_store))
                }
            }
            unavailable || regionNotFound -> Text(stringResource(R.string.order_screen_invitation_unavailable))
            event != null -> {
                // Unlike the order screen, an unrecognised event still shows text here: the
                // generic error.
                Text(stringResource(eventMessage(event) ?: R.string.order_screen_error))
                // Retry hands off to SurpriseBagOrderAction with code 9.
                TextButton(onClick = { SurpriseBagOrderAction(activity, 9)() }) {
                    Text(stringResource(R.string.order_screen_retry))
                }
            }
            else -> Text(stringResource(R.string.order_screen_loading))
        }
    }
}
