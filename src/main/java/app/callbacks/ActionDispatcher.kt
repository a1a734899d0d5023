/*
 * Packs many small callbacks into one function class: each instance holds up to three captured
 * values in first, second and third, and invoke picks a branch by kind. Each branch casts those
 * values and the single argument to the types it expects. The branches route list events to
 * handlers, swap image states, dismiss a popup and open an order or the order list, record a
 * rating, register navigation destinations, add lazy-list items and rebuild a ScrollState from a
 * saved map. Each kind must be paired with captures of matching types, because a mismatch fails
 * with ClassCastException only when invoke runs, not at construction.
 */
package app.callbacks

import android.view.View
import app.badge.ui.ListScreenContent
import app.charity.ServerItemContent
import app.discover.ui.RatingCallback
import app.invite.InviteViewModel
import app.navigation.Navigator
import app.order.popup.PopupState
import app.orderlist.OrderListSorter
import app.orderlist.OrderListViewModel
import app.referral.ButtonSection
import app.rewardlist.EmptyPlaceholder
import app.rewardlist.ItemRenderer
import app.rewards.RewardsScreenContent
import app.screens.IndexedListMapper
import app.torlania.TorlaNiaViewModel
import app.ui.compose.ScrollState
import coil.request.NullRequestDataException
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.Order
import composables.ComposableContent
import graphics.Action2
import imageloader.ImageResult
import androidx.compose.foundation.lazy.LazyListScope
import lazylayout.LazyListScopeImpl
import lazylist.ComposeFlagsUtils
import navcompose.TextStyler
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.compose.runtime.MutableState

/**
 * Shared callback holding three captured values; [kind] selects which body runs.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : (Any?) -> Any? {

    /**
     * Takes the function-typed capture last and stores it as first, so ActionDispatcher(4, order,
     * state, fn) gives first = fn, second = order and third = state, which is the layout that
     * kinds 4 and 7 read.
     */
    constructor(kind: Int, second: Any?, third: Any?, first: Function1<*, *>) : this(kind, first, second, third)

    /**
     * The unchecked casts cannot check generic parameters, so a captured function of the wrong
     * type fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 9 each have a branch, and every other value, not just 10, falls through to
        // the else branch.
        return when (kind) {
            0 -> {
                // Forwards each event to the matching optional handler
                val onSelect = first as ((ListEvent) -> Any?)?
                val onDismiss = second as ((ListEvent) -> Any?)?
                val onError = third as ((ListEvent) -> Any?)?
                val event = arg as ListEvent
                // A null handler drops its event type without error, and a NoneEvent is always
                // ignored.
                when (event) {
                    is SelectEvent -> onSelect?.invoke(event)
                    is DismissEvent -> onDismiss?.invoke(event)
                    is ErrorEvent -> onError?.invoke(event)
                    is NoneEvent -> {}
                }
                // Unit is returned whatever the handler returned, so a handler's result never
                // reaches the caller.
                Unit
            }
            1 -> {
                // Swaps in the placeholder, fallback or error image for the current event
                val placeholder = first as Action2?
                val fallback = second as Action2?
                val error = third as Action2?
                var event = arg as ListEvent
                // A SelectEvent is replaced only when a placeholder is present, and every other
                // case keeps the incoming event.
                if (event is SelectEvent) {
                    if (placeholder != null) {
                        event = SelectEvent(placeholder)
                    }
                } else if (event is ErrorEvent) {
                    val result: ImageResult = event.result
                    // A NullRequestDataException gets the fallback image and any other error gets
                    // the error image, with both keeping the same result; for example, a null-data
                    // error with no fallback returns the original ErrorEvent.
                    if (result.throwable is NullRequestDataException) {
                        if (fallback != null) {
                            event = ErrorEvent(fallback, result)
                        }
                    } else if (error != null) {
                        event = ErrorEvent(error, result)
                    }
                }
                // This branch returns the event, possibly replaced, whereas most other branches
                // return Unit.
                event
            }
            2 -> {
                val activity = first as MainActivity
                val popup = second as PopupState
                val order = third as Order
                arg as View
                // The popup is dismissed first on every path, before any navigation.
                activity.dismissPopup()
                // With two or more orders the order list opens; otherwise the captured order opens
                // by invitation id if it has one, else by order id, and in both cases with its
                // order type.
                if (popup.orders.size > 1) {
                    val navigator: Navigator = activity.navigator
                    navigator.showOrderList()
                } else if (order.invitationId != null) {
                    val navigator: Navigator = activity.navigator
                    navigator.showOrder(invitationId = order.invitationId, orderType = order.orderType)
                } else {
                    val navigator: Navigator = activity.navigator
                    navigator.showOrder(orderId = order.orderId, orderType = order.orderType)
                }
                Unit
            }
            3 -> {
                val activity = first as MainActivity
                val orders = second as List<*>
                val order = third as Order
                arg as View
                activity.dismissPopup()
                // Makes the same choice as kind 2, but takes the count from the captured list and
                // reads the ids from orders[0], so the list must not be empty when its size is one
                // or less.
                if (orders.size > 1) {
                    val navigator: Navigator = activity.navigator
                    navigator.showOrderList()
                } else if (order.invitationId != null) {
                    val navigator: Navigator = activity.navigator
                    navigator.showOrder(
                        invitationId = (orders[0] as Order).invitationId,
                        orderType = (orders[0] as Order).orderType
                    )
                } else {
                    val navigator: Navigator = activity.navigator
                    navigator.showOrder(
                        orderId = (orders[0] as Order).orderId,
                        orderType = (orders[0] as Order).orderType
                    )
                }
                Unit
            }
            4 -> {
                val order = second as Order?
                val rating = third as MutableState<Any?>
                val submitRating = first as (Int) -> Any?
                val value = arg as Int
                // A value is recorded only while the order is unrated, and the order is then
                // marked rated, so tapping 4 and then 5 stores 4 and calls submitRating once; a
                // null order ignores every tap.
                if (order != null && !order.isRated) {
                    rating.value = value
                    submitRating.invoke(value)
                    order.isRated = true
                }
                Unit
            }
            5 -> {
                val order = first as Order
                val rating = second as MutableState<Any?>
                val callback = third as RatingCallback
                val value = arg as Int
                // This branch never sets isRated, so each tap on an unrated order updates the
                // state and submits again.
                if (!order.isRated) {
                    rating.value = value
                    RatingCallback.submitRating(callback, value)
                }
                Unit
            }
            6 -> {
                val activity = first as TorlaNiaActivity
                val navController = second as NavController
                val rewardSelected = third as MutableState<Any?>
                // Registers two routes, screen_list and screen_used_and_expired_list, that share
                // the same rewardSelected state; only the list screen also receives the
                // NavController.
                val builder = arg as NavGraphBuilder
                val listContent = RewardsScreenContent(4, activity, navController, rewardSelected)
                TextStyler.addDestination(builder, "screen_list", null, ComposableContent(true, -1992164827, listContent), 126)
                val usedContent = ListScreenContent(3, activity, rewardSelected)
                TextStyler.addDestination(
                    builder,
                    "screen_used_and_expired_list",
                    null,
                    ComposableContent(true, 2015608540, usedContent),
                    126
                )
                Unit
            }
            7 -> {
                val rewards = second as List<*>?
                val viewModel = third as TorlaNiaViewModel
                val onRewardSelected = first as Function1<*, *>
                val scope = arg as LazyListScope
                // A null reward list adds one placeholder item, while an empty list adds no rows
                // and no placeholder.
                if (rewards != null) {
                    val size = rewards.size
                    val itemContent = ItemRenderer(rewards, viewModel, onRewardSelected, 1)
                    ComposeFlagsUtils.addItems(scope, size, ComposableContent(true, -927730531, itemContent))
                } else {
                    ComposeFlagsUtils.addItem(scope, EmptyPlaceholder.content)
                }
                Unit
            }
            8 -> {
                val viewModel = first as InviteViewModel
                val onButtonClicked = second as Function0<*>
                val onTermsClicked = third as Function0<*>
                val scope = arg as LazyListScope
                // Adds exactly one item, which holds the button section built from the view model
                // and both click handlers.
                val section = ButtonSection(viewModel, onButtonClicked, onTermsClicked, 0)
                ComposeFlagsUtils.addItem(scope, ComposableContent(true, -1788464322, section))
                Unit
            }
            9 -> {
                // Restores the scroll state from its saved map
                val minHeightKey = first as String
                val maxHeightKey = second as String
                val scrollValueKey = third as String
                // Each of the three keys must map to an Int, because a missing key yields null and
                // the as Int cast throws; saved values of min 0, max 800 and scroll 120 restore a
                // state at 120 with range 0..800.
                val saved = arg as Map<*, *>
                val minHeight = saved[minHeightKey] as Int
                val maxHeight = saved[maxHeightKey] as Int
                val range = IntRange(minHeight, maxHeight)
                val scrollValue = saved[scrollValueKey] as Int
                ScrollState(scrollValue, range)
            }
            else -> {
                val items = first as List<*>?
                val server = second as Server?
                val viewModel = third as OrderListViewModel
                val scope = arg as LazyListScope
                // A null item list adds nothing, not even a placeholder, and the scope must be a
                // LazyListScopeImpl or the cast below throws.
                if (items != null) {
                    val sorter = OrderListSorter.instance
                    val size = items.size
                    // Item keys come from IndexedListMapper applied to the items together with the
                    // shared sorter instance.
                    val keyMapper = IndexedListMapper(13, items, sorter)
                    val itemContent = ServerItemContent(1, server, viewModel, items)
                    val content = ComposableContent(true, -632812321, itemContent)
                    (scope as LazyListScopeImpl).addItems(size, null, keyMapper, content)
                }
                Unit
            }
        }
    }
}
