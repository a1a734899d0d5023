/*
 * Bundles many unrelated UI click handlers into one zero-argument function object, picking the
 * handler by an integer kind. Each instance holds kind plus three untyped slots, and invoke casts
 * those slots to whatever its branch needs before acting. Branches update Compose state, launch
 * coroutines, track analytics events or start activities. Two secondary constructors take
 * arguments in a different order and map them onto the primary one.
 */
package app.badge.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import androidx.compose.runtime.MutableIntState

import account.AccountSettingsItem
import account.AccountViewModel

import analytics.AnalyticsParam
import analytics.AnalyticsScreen

import app.core.CalendarHelper
import app.core.ItemViewUtils
import app.navigation.Navigator
import app.discover3.FlashSalesViewHolder
import app.discover3.DiscoverBucketAdapter
import app.loyalty.OfflinePopupType
import app.postpurchase.email.LoadingStateReset
import app.torlania.TorlaNiaViewModel
import tasks.DelayedRunnable

import checkout.CheckoutConstants

import flashsales.FlashSalesAdapter
import flashsales.FlashSalesHolder

import util.DateDisplayUtil

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.style.URLSpan
import android.widget.TextView
import android.widget.Toast

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.postpurchase.email.AddEmailFragment
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender

import kotlin.coroutines.EmptyCoroutineContext

/**
 * A caller must pair each kind with arguments of exactly the types and positions its branch casts
 * to; a mismatch throws ClassCastException only when invoke runs, not at construction.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DispatchLambda(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : () -> Unit {
    /**
     * Kinds 0 through 16 have their own branches; every other value, negative ones included, falls
     * through to the URL branch at the end.
     */
    override fun invoke() { when (kind) {
        // invokeOnCompletion runs whether the hide finishes normally or its job is cancelled, and
        // passes the cause (null on normal completion) to CallbackDispatcher.
        0 -> { val scope = firstArg as CoroutineScope; val sheetState = secondArg as SheetState; val onCTAClicked = thirdArg as () -> Unit
            // Hide the sheet first; the completion callback runs the CTA action.
            scope.launch { sheetState.hide() }.invokeOnCompletion { CallbackDispatcher(1, sheetState, onCTAClicked).invoke(it) }
        }
        // The dialog flag is cleared first so the confirmation closes even though this activity
        // finishes below. Logout is launched in the view model's scope and not awaited, so
        // navigation to login starts straight away.
        1 -> { val viewModel = firstArg as AccountViewModel; val activity = secondArg as Activity; val initLogout = thirdArg as MutableState<Boolean>; initLogout.value = false
            viewModel.eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_LOG_OUT)
            viewModel.viewModelScope.launch { viewModel.logout() }
            val intent = Intent(activity, LoginActivity::class.java)
            // Assigning flags replaces any already set, then addFlags ORs in one more value.
            intent.flags = 268468224
            intent.addFlags(67108864)
            // LoginActivity receives three boolean extras; in this branch only fromLogout is true.
            intent.putExtra("unauthorized", false)
            intent.putExtra("deleted", false)
            intent.putExtra("fromLogout", true)
            // finish runs right after startActivity, so the current activity closes once the login
            // screen has been launched with the custom slide animation.
            activity.startActivity(intent, CalendarHelper.makeCustomAnimationBundle(activity, R.anim.from_right_in, R.anim.from_right_out))
            activity.finish()
        }
        // The blog URL is read from the config at click time, and it is opened only when the
        // device is online.
        2 -> { val activity = firstArg as Activity; val viewModel = secondArg as AccountViewModel; val internetErrorString = thirdArg as String
            if (ItemViewUtils.isOnline(activity)) {
                Navigator.openUrl(activity, "blog", viewModel.configProvider.config().blogUrl, R.string.blog_us)
            } else {
                // The message is passed in by the caller, so this branch holds no text of its own.
                Toast.makeText(activity, internetErrorString, 0).show()
            }
        }
        // With no payment method chosen, the branch opens the options sheet and tracks the item
        // type; that value may be null when there is no current item. Otherwise checkout is
        // registered as the callback before proceed runs.
        3 -> { val paymentOptionsBottomsheet = firstArg as MutableState<Boolean>; val checkout = secondArg as CheckoutConstants; val selectedPaymentOption = thirdArg as State<PaymentMethods?>
            if (selectedPaymentOption.value == null) {
                paymentOptionsBottomsheet.value = true
                checkout.analyticsTracker().trackEvent(AnalyticsScreen.ACTION_SELECT_OTHER_PAYMENT_METHOD, mapOf(AnalyticsParam.ITEM_TYPE to checkout.analyticsTracker().currentItem()?.itemTypeForTrackingValue()))
            } else {
                checkout.analyticsTracker().registerCallback(checkout)
                checkout.analyticsTracker().proceed()
            }
        }
        // Both the state change and onClick run inside the launched coroutine, so they happen
        // after invoke returns rather than synchronously.
        4 -> { val scope = firstArg as CoroutineScope; val onClick = thirdArg as () -> Unit; val selected = secondArg as MutableState<Boolean>
            scope.launch { selected.value = true; onClick() }
        }
        // An empty selection counts as skipping: "" tracks "skip" and sends null. Any non-empty
        // value, such as "x", tracks "answer" and sends "x" itself.
        5 -> { val trackEvent = firstArg as (String) -> Unit; val update = secondArg as (String?) -> Unit; val selectedDateToSend = thirdArg as MutableState<String>
            if (selectedDateToSend.value.length == 0) {
                trackEvent.invoke("skip")
                update.invoke(null)
            } else {
                trackEvent.invoke("answer")
                update.invoke(selectedDateToSend.value)
            }
        }
        // Unlike the date branch, there is no skip path; the preferences are always sent as an
        // answer.
        6 -> { val trackEvent = firstArg as (String) -> Unit; val update = secondArg as (DietaryPreferences) -> Unit; val dietaryPreferences = thirdArg as DietaryPreferences
            trackEvent.invoke("answer")
            update.invoke(dietaryPreferences)
        }
        // As with dietary preferences, the gender value is always tracked and sent as an answer.
        7 -> { val trackEvent = firstArg as (String) -> Unit; val update = secondArg as (UserGender) -> Unit; val gender = thirdArg as UserGender
            trackEvent.invoke("answer")
            update.invoke(gender)
        }
        // Passes the adapter, holder and item on to FlashSalesAdapter.updateState, with true and
        // null as the last two arguments.
        8 -> { val flashSalesAdapter = firstArg as FlashSalesAdapter; val holder = secondArg as FlashSalesHolder; val flashSalesItem = thirdArg as FlashSalesItem
            FlashSalesAdapter.updateState(flashSalesAdapter, holder, flashSalesItem, true, null)
        }
        // When offline, the generic popup state is set and the bottom sheet stays closed.
        9 -> { val activity = firstArg as SurpriseBagOrderActivity; val showOfflinePopup = secondArg as MutableState<OfflinePopupType?>; val openSendInvitationBackBottomSheet = thirdArg as MutableState<Boolean>
            if (!ItemViewUtils.isOnline(activity)) {
                showOfflinePopup.value = OfflinePopupType.GENERIC
            } else {
                openSendInvitationBackBottomSheet.value = true
            }
        }
        // The invitation is sent in a launched coroutine, so the tracking call below runs before
        // sending has finished. It carries the order's id.
        10 -> { val activity = firstArg as SurpriseBagOrderActivity; val showOfflinePopup = secondArg as MutableState<OfflinePopupType?>; val order = thirdArg as Order
            if (!ItemViewUtils.isOnline(activity)) {
                showOfflinePopup.value = OfflinePopupType.GENERIC
            } else {
                val invitationViewModel = activity.invitationViewModel()
                invitationViewModel.viewModelScope.launch { invitationViewModel.sendInvitation() }
                activity.invitationViewModel().trackEvent(AnalyticsScreen.ACTION_SEND_INVITATION, mapOf(AnalyticsParam.ORDER_ID to order.orderId))
            }
        }
        // An empty email is rejected before the format check. error holds a string resource id,
        // not a message.
        11 -> { val addEmailFragment = firstArg as AddEmailFragment; val email = secondArg as MutableState<String>; val error = thirdArg as MutableIntState
            if (email.value.length == 0 || ItemViewUtils.isInvalidEmail(email.value)) {
                error.intValue = R.string.email_invalid
            } else {
                addEmailFragment.addEmailViewModel.value.confirmEmail(email.value, addEmailFragment.postPurchaseViewModel.value.origin(), LoadingStateReset(addEmailFragment, 1), DateDisplayUtil(addEmailFragment, 26))
            }
        }
        12 -> { val flashSalesViewHolder = firstArg as FlashSalesViewHolder; val adapter = secondArg as DiscoverBucketAdapter; val flashSalesItem = thirdArg as FlashSalesItem
            FlashSalesViewHolder.updateState(flashSalesViewHolder, adapter, flashSalesItem, true, null)
        }
        // onDismiss always runs first. Rewards are reloaded and "Yes" is tracked only when
        // isRedeemed is true at that moment.
        13 -> { val torlaNiaViewModel = firstArg as TorlaNiaViewModel; val isRedeemed = secondArg as State<Boolean>; val onDismiss = thirdArg as () -> Unit
            onDismiss()
            if (isRedeemed.value) {
                torlaNiaViewModel.loadRewards()
                torlaNiaViewModel.eventTracker.trackEvent(AnalyticsScreen.SCREEN_SPECIAL_REWARDS, AnalyticsParam.REDEEMED, "Yes")
            }
        }
        // openAddVoucherSheet runs inside a coroutine launched in the given scope, with the sheet
        // state passed to it.
        14 -> { val coroutineScope = firstArg as CoroutineScope; val addVoucherBottomSheetState = secondArg as SheetState; val activity = thirdArg as VoucherActivity
            coroutineScope.launch { activity.openAddVoucherSheet(addVoucherBottomSheetState) }
        }
        // This logout matches kind 1 but does not start LoginActivity; it hands navigation to
        // onLoggedOut. Here initLogout comes from secondArg.
        15 -> { val viewModel = firstArg as AccountViewModel; val onLoggedOut = thirdArg as () -> Unit; val initLogout = secondArg as MutableState<Boolean>; initLogout.value = false
            viewModel.eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_LOG_OUT)
            viewModel.viewModelScope.launch { viewModel.logout() }
            onLoggedOut()
        }
        // The navigation callback runs first, then the screen event is tracked, then the highlight
        // flag is checked.
        16 -> { val onItemClick = firstArg as (AccountSettingsItem) -> Unit; val viewModel = secondArg as AccountViewModel; val torlaNiaIcon = thirdArg as MutableIntState
            onItemClick.invoke(AccountSettingsItem.SPECIAL_REWARDS)
            viewModel.eventTrackingManager.trackEvent(AnalyticsScreen.SCREEN_SPECIAL_REWARDS_MAIN)
            val rewardsStore = viewModel.specialRewardRepository
            // Clear the icon highlight once, then update the icon after a short delay.
            if (runBlocking(EmptyCoroutineContext) { rewardsStore.isIconHighlighted() }) {
                // Each repository call blocks the calling thread in its own runBlocking until it
                // returns.
                runBlocking { rewardsStore.setIconHighlighted(false) }
                // The icon state is handed to DelayedRunnable on the main looper 500 ms later, and
                // only when the highlight was set.
                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(torlaNiaIcon, 9), 500L)
            }
        }
        else -> { val descendant = firstArg as Function1<String, Unit>?; val start = secondArg as URLSpan; val textView = thirdArg as TextView
            // A non-null callback receives the span's URL. Without one, the URL opens through a
            // VIEW intent started from the TextView's context.
            if (descendant != null) {
                descendant.invoke(start.getURL())
            } else {
                textView.getContext().startActivity(Intent("android.intent.action.VIEW", Uri.parse(start.getURL())))
            }
        }
    } }
    /**
     * Arguments arrive as (firstArg, thirdArg, secondArg, kind) and are reordered for the primary
     * constructor. The typed slots fit branches such as 4 and 15, where secondArg is a
     * MutableState and thirdArg a callback.
     */
    constructor(firstArg: Any?, thirdArg: () -> Unit, secondArg: MutableState<*>, kind: Int) : this(kind, firstArg, secondArg, thirdArg)
    /**
     * The kind is fixed at 13. The MutableState is accepted where the branch reads it as
     * State<Boolean>.
     */
    constructor(thirdArg: () -> Unit, firstArg: TorlaNiaViewModel, secondArg: MutableState<*>) : this(13, firstArg, secondArg, thirdArg)
}
