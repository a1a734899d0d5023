/*
 * Routes a view click to one of thirty actions, picked by the integer a given at construction,
 * with b holding the object that the action runs on. Each branch casts b to the type its case
 * expects, so a and b must be paired correctly when the listener is built: a mismatched pair
 * throws ClassCastException on the first click, not at construction. Most branches forward the
 * click to a method of b, such as a back press, a dismissal, a stored callback, a sort sheet or an
 * item click. A few keep state on b itself: the tap counter on the login activity, and the query
 * and scroll state on the discover fragment.
 */
package com.adyen.checkout.ui.core

import analytics.AnalyticsScreen

import android.app.Dialog
import android.util.Log
import android.view.View

import app.browse.BrowseFragment
import app.browse.FilterListener

import com.adyen.checkout.components.core.internal.ui.ComponentDelegate
import com.adyen.checkout.ui.core.internal.ui.ButtonDelegate
import com.adyen.checkout.ui.core.internal.ui.view.PaymentInProgressView
import com.app.tgtg.activities.flashsales.favorites.FlashSalesFavoritesListActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.storelogin.PririToSuccessFragment
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.customviews.LoyaltyCardBanner
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.ExpandableTextView
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory

import dialogs.InfoPopup
import dialogs.SimpleDialogFragment
import dialogs.SortByBottomSheetFragment

import discover.DiscoverFragment

import itembinders.CategoryCardBinder
import itembinders.HighlightedCtaBinder
import itembinders.HighlightedNoCtaBinder
import itembinders.ItemCardBinder
import itembinders.StandardItemBinder

import itemcard.ItemBinder

import itemlist.ItemListFragment
import itemlist.SortSelectionListener

import app.discover.adapter.DiscoverViewHolder

import app.core.AlertDialogBuilder
import app.core.BrowseTab

import popup.PopupDialogFragment

import serverselector.ServerSelectorDialog

import toolbar.ToolbarView

import update.AppUpdateController

/**
 * Click listener that dispatches to one of several targets, chosen by [a].
 */
class a_2(b: Any, a: Int) : View.OnClickListener {

    /**
     * Case selector, read on every click; values 0 to 28 each pick their own branch, and every
     * other value, negative ones included, runs the last branch.
     */
    @JvmField
    val a: Int = a

    /**
     * Target of the chosen action; its runtime type must match the cast in the branch chosen by a,
     * or onClick throws ClassCastException.
     */
    @JvmField
    val b: Any = b

    override fun onClick(view: View) {
        val target = b
        when (a) {
            // Cases 0 and 1 pass both the delegate and the clicked view to helpers on the view
            // classes, so the helper knows which view was tapped.
            0 -> AdyenComponentView.a(target as ButtonDelegate, view)
            1 -> PaymentInProgressView.j(target as ComponentDelegate, view)
            2 -> {
                // Completes a downloaded in-app update.
                val updateManager = (target as AppUpdateController).appUpdateManager
                // Play's manager posts the request to its update service, or, with no connection to
                // it, fails the task with an InstallException of code -9.
                updateManager.completeUpdate()
            }
            // Back-press branches go through the activity's OnBackPressedDispatcher, so enabled
            // registered callbacks handle the press before the default behaviour.
            3 -> (target as FlashSalesFavoritesListActivity).onBackPressedDispatcher.onBackPressed()
            4 -> (target as FlashSalesListActivity).onBackPressedDispatcher.onBackPressed()
            // With no callback set, the click is ignored.
            5 -> (target as NearByStoresModuleViewExp).clickCallback?.invoke()
            6 -> (target as ToolbarView).activity.onBackPressedDispatcher.onBackPressed()
            7 -> {
                // Seven taps, each within three seconds of the first, open the server selector.
                val activity = target as LoginActivity
                val currentTimeMillis = System.currentTimeMillis()
                val lastTapTime = activity.lastTapTime
                // The window is measured from the stored first tap, which is rewritten only on a
                // reset. For example, a first tap at 1000 ms stores 1000 with a count of 1; a tap
                // at 4000 ms is 3000 ms later, so the count becomes 2; a tap at 4001 ms is 3001 ms
                // later, so it stores 4001 and restarts the count at 1.
                if (lastTapTime != 0L && currentTimeMillis - lastTapTime <= 3000L) {
                    activity.tapCount++
                } else {
                    activity.lastTapTime = currentTimeMillis
                    activity.tapCount = 1
                }
                // Equality, not >=, so the dialog opens on exactly the seventh tap; further taps
                // inside the window push the count past 7 and open nothing until the window lapses
                // and counting restarts.
                if (activity.tapCount == 7) {
                    val supportFragmentManager = activity.supportFragmentManager
                    ServerSelectorDialog().show(supportFragmentManager, "ServerSelector")
                }
            }
            8 -> (target as PopupDialogFragment).dismiss()
            9 -> {
                val fragment = target as BrowseFragment
                val sortSheet = SortByBottomSheetFragment()
                // The sort sheet reports its choice through a listener built from this fragment
                // and the value 3.
                sortSheet.listener = FilterListener(fragment, 3)
                sortSheet.show(fragment.parentFragmentManager, "SortByBottomSheetFragment")
                // show() commits its fragment transaction asynchronously, so this tracking call
                // runs before the sheet is on screen.
                fragment.viewModel.analytics.track(AnalyticsScreen.ACTION_LIST_SORTBY_TAPPED)
            }
            10 -> {
                val fragment = target as ItemListFragment
                val sortSheet = SortByBottomSheetFragment()
                // Same flow as case 9, but the listener is built with the value 1 and the sheet is
                // shown over the item list fragment.
                sortSheet.listener = SortSelectionListener(fragment, 1)
                sortSheet.show(fragment.parentFragmentManager, "SortByBottomSheetFragment")
                fragment.viewModel.analytics.track(AnalyticsScreen.ACTION_LIST_SORTBY_TAPPED)
            }
            11 -> {
                val itemBinder = target as ItemBinder
                // The binder's item goes straight to its callback, with no null check on the
                // callback.
                itemBinder.callback.onItemClick(itemBinder.item)
            }
            12 -> {
                val binder = target as HighlightedNoCtaBinder
                val listener = binder.listener
                // A binder without a listener ignores the click; a listener of any type other than
                // DiscoverFragment throws ClassCastException.
                if (listener != null) {
                    (listener as DiscoverFragment).onItemClick(binder.card.item)
                }
            }
            13 -> {
                val binder = target as StandardItemBinder
                val listener = binder.listener
                if (listener != null) {
                    (listener as DiscoverFragment).onItemClick(binder.card.item)
                }
            }
            14 -> {
                val binder = target as HighlightedCtaBinder
                val listener = binder.listener
                if (listener != null) {
                    (listener as DiscoverFragment).onItemClick(binder.card.item)
                }
            }
            15 -> {
                val binder = target as CategoryCardBinder
                // Unlike cases 12 to 14, the listener is cast without a null check.
                val fragment = binder.listener as DiscoverFragment
                val category = binder.category
                // previousQuery is set only on the first category opened, so after moving through
                // several categories it still holds the query from before any of them.
                if (fragment.previousQuery == null) {
                    fragment.previousQuery = fragment.currentQuery
                }
                // binding!! throws if the fragment has no binding. The layout manager's state is
                // captured before loadCategory changes the list, and a null layout manager stores
                // null.
                val binding = fragment.binding!!
                val layoutManager = binding.recyclerView.layoutManager
                fragment.savedScrollState = layoutManager?.onSaveInstanceState()
                fragment.isShowingCategory = true
                fragment.shouldResetList = true
                val actionData = category.actionData
                // A null actionData loads the category with an empty string.
                fragment.loadCategory(actionData ?: "")
            }
            16 -> {
                val binder = target as ItemCardBinder
                (binder.listener as DiscoverFragment).onItemClick(binder.item)
            }
            17 -> {
                val holder = target as DiscoverViewHolder
                val inflater = holder.inflater
                val binding = holder.binding
                // Title and message are read from string resources through the root view, and the
                // popup is anchored to the info view.
                val title = binding.root.resources.getString(2132017945)
                val message = binding.root.resources.getString(2132017944)
                val popup = InfoPopup(inflater, title, message, 50)
                popup.showAt(binding.info)
            }
            18 -> {
                // Switches the mode between 0 and 1.
                val viewModel = (target as HiddenStoresActivity).viewModel
                val current = viewModel.mode.value
                val mode = viewModel.mode
                // A null value counts as not 0: null becomes 0, 0 becomes 1, and 1 or any other
                // value becomes 0.
                if (current == null || current != 0) {
                    mode.value = 0
                } else {
                    mode.value = 1
                }
            }
            19 -> {
                val fragment = target as PririToSuccessFragment
                // requireActivity() throws IllegalStateException if the fragment is not attached
                // to an activity.
                val activity = fragment.requireActivity()
                val builder = AlertDialogBuilder(activity)
                builder.destination = BrowseTab.DISCOVER
                builder.finishCurrent = true
                // Both fields are set before start() so that they are in place when it runs.
                builder.start()
            }
            20 -> (target as Dialog).dismiss()
            21 -> (target as OrderListActivity).onBackPressedDispatcher.onBackPressed()
            22 -> (target as TrackingConsentDetailActivity).onBackPressedDispatcher.onBackPressed()
            23 -> (target as LoyaltyCardBanner).clickCallback?.invoke()
            24 -> (target as WebViewActivity).onBackPressedDispatcher.onBackPressed()
            25 -> (target as DiscoverLocationView).clickCallback?.invoke()
            26 -> (target as ExpandableTextView).toggle()
            27 -> {
                val fragment = target as SimpleDialogFragment
                // A fragment that has no dialog is left alone.
                if (fragment.dialog != null) {
                    val dialog = fragment.dialog!!
                    dialog.dismiss()
                }
            }
            // A new click listener is created on every click and run at once with the same view.
            28 -> (target as DefaultInAppMessageViewWrapper).createClickListener().onClick(view)
            else -> {
                // A tap outside the modal message closes it where Braze's settings say so.
                target as DefaultInAppMessageModalViewFactory
                val manager = BrazeInAppMessageManager.getInstance()
                if (manager.doesClickOutsideModalViewDismissInAppMessageView) {
                    manager.hideCurrentlyDisplayingInAppMessage(true)
                }
            }
        }
    }
}
