/*
 * Each of thirty callback bodies sits behind one Function1, and caseId picks which one runs. Each
 * branch first casts captured1 and captured2 to the types it expects, and many also cast the
 * invoke argument. If the caseId does not match the captured values, invoke fails with a
 * ClassCastException. The branches build lazy-list and RecyclerView content, handle clicks, text
 * and focus changes, register lifecycle observers, toggle favorites, run the item view's
 * first-display logic, and open dialogs, web pages and maps. The dispatcher keeps no state of its
 * own: every branch reads and writes state owned by the captured activities, fragments, view
 * models, adapters and preference stores.
 */
package app.badge.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.view.View
import android.webkit.URLUtil
import android.widget.PopupWindow
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import impressions.ImpressionSource
import checkout.CheckoutDialogs
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.customview.npsratingview.NpsRatingView
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.item.response.ModularFeedAction
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import com.app.tgtg.model.remote.order.Order
import com.google.android.material.textfield.TextInputEditText
import composable.ComposableContent
import app.ui.ContextUtils
import databinding.BannerBinding
import databinding.BucketBinding
import databinding.ItemViewMenuBinding
import dialogs.ConfirmDialogBuilder
import app.discover2.DiscoverFragment
import discover.FavoritesActionHandler
import discover.FavoritesListFragment
import discoverstate.ResultState
import effects.ActivityCallback
import effects.DisposableRemover
import favorites.EmptyStateItem
import favorites.ExploreMoreItem
import feed.FeedFragment
import app.item.holder.ImpressionElement
import app.item.holder.RatingListener
import itemcard.ItemStateController
import flashsales.FlashSalesAdapter
import flashsalesgrid.FlashSalesHolder
import androidx.compose.ui.focus.FocusState
import history.HistoryItemContent
import app.screens.IndexedListMapper
import app.screens.NullResultLambda
import app.item.list.BasicItemDelegate
import app.item.list.ItemViewHolder
import nearby.ItemAdapter
import itemmodules.ItemInfoClickListener
import itemview.ItemViewClickListener
import itemview.ItemViewCallbacks
import app.itemview.callbacks.TextOverflowListener
import itemview.ToolTipEndAction
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import lazyitems.LazyListItems
import androidx.compose.foundation.lazy.LazyListScope
import links.WebLinks
import com.mikepenz.fastadapter.utils.DefaultItemList
import com.mikepenz.fastadapter.GenericItem
import app.map.browse.MapFragment
import modularfeed.CarouselBinder
import mycase.MyCaseViewModel
import mycasestate.MyCaseTabs
import observers.LifecycleObserverAdapter
import app.orderview.detail.CharityOrderDetailView
import pricing.PriceFormatter
import app.callbacks.DeepLinkRouteLambda
import settings.AppSettings
import app.config.SettingsStore
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import storeactions.StoreActionView
import storeactions.StoreWebsiteView
import utils.dp
import utils.hideKeyboard
import utils.isDealOfTheMonth
import utils.isOnline

/**
 * One [Function1] implementation shared by many callbacks; [caseId] selects the callback and
 * [captured1] / [captured2] hold the values it captured.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CallbackDispatcher(
    val caseId: Int,
    val captured1: Any?,
    val captured2: Any?,
) : Function1<Any?, Any?> {
    /**
     * What input means depends on the branch: a binding, a lazy-list scope, an effect scope,
     * edited text, a URL, a bitmap, a visibility flag, a result list, a Context or a focus state.
     * Branches that do not use it ignore it. Most branches return Unit, but case 3 returns its
     * DisposableRemover and case 26 returns the built view. Any caseId outside 0 to 28, negative
     * values included, runs the last branch.
     */
    override fun invoke(input: Any?): Any? {
            return when (caseId) {
                0 -> {
                    // Fills a bucket's horizontal list. captured1 is the bucket and captured2 is
                    // the click callback, which is handed on wrapped in CloseClickListener.
                    val it = captured1 as DiscoverBucket
                    val callback = captured2 as (Any?) -> Any?
                    val binding = input as BucketBinding
                    // Only entries that are Item instances are kept, and a null item list becomes
                    // an empty list instead of failing. For example, a bucket holding three Items
                    // and one other entry type yields a list of three.
                    val items = it.items
                    val arrayList = if (items != null) {
                        val filtered = items.filterIsInstance<Item>()
                        ArrayList(filtered)
                    } else {
                        ArrayList()
                    }
                    // The adapter and padding are set only when PriceFormatter.hasItems accepts
                    // the list; otherwise the RecyclerView keeps whatever adapter and padding it
                    // already had.
                    if (PriceFormatter.hasItems(arrayList)) {
                        binding.recyclerView.adapter =
                            ItemAdapter(arrayList, CloseClickListener(0, callback))
                        // The horizontal padding is asymmetric, 16dp at the start and 12dp at the
                        // end, with no vertical padding, converted to pixels through the dp
                        // extension.
                        val paddingStart = 16.dp
                        val paddingEnd = 12.dp
                        binding.recyclerView.setPadding(paddingStart, 0, paddingEnd, 0)
                    }
                    Unit
                }
                1 -> {
                    val sheetState = captured1 as SheetState
                    val onCtaClicked = captured2 as () -> Any?
                    if (!sheetState.isVisible) onCtaClicked()
                    Unit
                }
                2 -> {
                    // Emits the history list into a LazyListScope. The list is read from the State
                    // at the moment of invocation, so recomposition after the State changes
                    // re-reads it.
                    val history = captured1 as State<*>
                    val activity = captured2 as Activity
                    val listScope = input as LazyListScope
                    val items = history.value as List<*>
                    val key = DeepLinkRouteLambda(5)
                    val contentType = NullResultLambda.instance
                    val size = items.size
                    // Both mappers get the same list and are told apart by their first argument: 0
                    // wraps the key lambda and 1 wraps the content-type lambda. Each maps an index
                    // to the key or type of the entry at that index.
                    val keyMapper = IndexedListMapper(0, items, key)
                    val contentTypeMapper = IndexedListMapper(1, items, contentType)
                    val itemContent = HistoryItemContent(items, activity, 0)
                    // The key mapper is cast to a non-null-returning function because the items
                    // overload takes keys typed (Int) -> Any; the item count comes from the list
                    // size read just above.
                    listScope.items(
                        size,
                        keyMapper as (Int) -> Any,
                        contentTypeMapper,
                        ComposableContent(true, -632812321, itemContent),
                    )
                    Unit
                }
                3 -> {
                    // Acts as a DisposableEffect body. It adds an observer that forwards lifecycle
                    // callbacks to onEvent, and returns a DisposableRemover built from the same
                    // owner and observer as the effect's dispose result.
                    val owner = captured1 as LifecycleOwner
                    val onEvent = captured2 as (Any?, Any?) -> Any?
                    input as DisposableEffectScope
                    val observer = LifecycleObserverAdapter(onEvent, 4)
                    // The observer is registered at once when the effect enters composition, so
                    // onEvent can receive lifecycle events from this point on.
                    owner.lifecycle.addObserver(observer)
                    DisposableRemover(9, owner, observer)
                }
                4 -> {
                    val adapter = captured1 as FlashSalesAdapter
                    val item = captured2 as FlashSalesItem
                    // Delegates the flash-sales card tap to the adapter that owns the card.
                    adapter.onItemClick(item)
                    Unit
                }
                5 -> {
                    val holder = captured1 as FlashSalesHolder
                    val item = captured2 as FlashSalesItem
                    // The safe call means that when the holder has no click listener set, the tap
                    // does nothing.
                    holder.clickListener?.onItemClicked(item)
                    Unit
                }
                6 -> {
                    val context = captured1 as HelpCenterActivity
                    val navHostFragment = captured2 as NavHostFragment
                    // popBackStack returns false when the nav graph has nothing left to pop. Only
                    // in that case is the help-center activity finished, so back steps through the
                    // inner screens first.
                    if (!navHostFragment.navController.popBackStack()) context.finish()
                    Unit
                }

                7 -> {
                    val myCaseTabs = captured1 as MyCaseTabs
                    val subTabCallbacks = captured2 as MyCaseViewModel
                    val lazyListScope = input as LazyListScope
                    // One lazy item is emitted per tab. Each item's content is built by
                    // SubTabsItemContent from the same MyCaseTabs and the view model that receives
                    // sub-tab callbacks.
                    val size = myCaseTabs.tabs.size
                    val itemContent = SubTabsItemContent(1, myCaseTabs, subTabCallbacks)
                    LazyListItems.items(lazyListScope, size, ComposableContent(true, 1020192730, itemContent))
                    Unit
                }

                8 -> {
                    val context = captured1 as ItemViewActivity
                    val callback = captured2 as ItemViewCallbacks
                    // Runs the item view's first-display logic once an item is loaded. The
                    // non-null assertion throws if the item State is still empty when this runs.
                    val item = callback.item.value!! as BasicItem
                    // Deal-of-the-month items skip the favorite tooltip and widget tracking
                    // entirely; instead a global layout listener on the bottom navigation handles
                    // text overflow.
                    if (item.isDealOfTheMonth) {
                        val binding = context.binding
                        val bottomNav = binding.bottomNav
                        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                            TextOverflowListener(bottomNav, binding, context, 0),
                        )
                    } else {
                        // The tooltip is offered only for items that are not already favorites.
                        val shouldShowFavoriteTooltip = !item.favorite

                        val now = System.currentTimeMillis()

                        // The tooltip is throttled per user to once every seven days, keyed by the
                        // current user id. With no stored time the default 0 makes the gap huge,
                        // so the first view always shows it. If it was last shown six days ago,
                        // the gap is under 7 days and the tooltip is hidden.
                        if (shouldShowFavoriteTooltip &&
                            now - AppSettings.preferences().getLong(
                                "${AppSettings.currentUserId()}_addToFavoritesToolTipShownItemView",
                                0L,
                            ) > TimeUnit.DAYS.toMillis(7L)
                        ) {
                            // The new timestamp is written before the animation starts, so
                            // reopening the item right away falls into the hidden branch.
                            AppSettings
                                .preferences()
                                .edit()
                                .putLong(
                                    "${AppSettings.currentUserId()}_addToFavoritesToolTipShownItemView",
                                    System.currentTimeMillis(),
                                ).apply()

                            val toolTip = context.binding.favoriteTooltipContainer as ConstraintLayout
                            // The tooltip starts invisible and 20px above its place. After a
                            // 1000ms delay it fades in and slides down over 400ms, and
                            // ToolTipEndAction runs when the animation ends.
                            toolTip.alpha = 0f
                            toolTip.translationY = -20f
                            toolTip.visibility = View.VISIBLE
                            val animator = toolTip.animate()
                            animator.setDuration(400L)
                            animator.alpha(1f)
                            animator.translationY(0f)
                            animator.setStartDelay(1000L)
                            animator.withEndAction(ToolTipEndAction(toolTip, 0))
                            animator.start()
                        } else {
                            val toolTip = context.binding.favoriteTooltipContainer as ConstraintLayout
                            // GONE rather than INVISIBLE, so the hidden tooltip also takes no
                            // layout space.
                            toolTip.visibility = View.GONE
                        }

                        val enterFrom = context.viewModel.enterFrom()
                        // The widget-open event is tracked only when the screen was entered from
                        // "Widget" and the item is not a deal of the month.
                        if (enterFrom != null && enterFrom == "Widget") {
                            context.viewModel.widgetTracker.trackWidgetOpened()
                        }
                    }

                    // Dynamic-price items get a visible animated icon that opens the pricing info
                    // on tap, independent of the deal-of-the-month branch above.
                    if (item.information.dynamicPriceInfo != null) {
                        val binding = context.binding
                        binding.priceModule.binding.ivDynamicPricingAnimated.visibility = View.VISIBLE
                        val binding1 = context.binding
                        binding1.priceModule.binding.ivDynamicPricingAnimated.setOnClickListener(ItemViewClickListener(context, 4))

                        val userSettings = SettingsStore.usersettings
                        // The user id is loaded lazily from the "currentUserId" setting before the
                        // preference key is built. If no id is stored, it stays null and the key's
                        // prefix becomes the text "null".
                        if (SettingsStore.currentUserId == null) {
                            val storedId = SettingsStore.settings.getString("currentUserId", null)
                            SettingsStore.currentUserId = if (storedId != null) UserId(storedId) else null
                        }
                        // The dynamic-pricing popup is shown automatically only once per user id:
                        // the flag is set to true right after showing it, and later visits see it
                        // as already shown.
                        if (!userSettings.getBoolean("${SettingsStore.currentUserId}_isDynamicPricingPopupShown", false)) {
                            context.showDynamicPricingInfo(false)
                            val editor = SettingsStore.usersettings.edit()
                            // The same lazy id load repeats before the write, so the flag is
                            // stored under the same key that was read.
                            if (SettingsStore.currentUserId == null) {
                                val storedId = SettingsStore.settings.getString("currentUserId", null)
                                SettingsStore.currentUserId = if (storedId != null) UserId(storedId) else null
                            }
                            editor.putBoolean("${SettingsStore.currentUserId}_isDynamicPricingPopupShown", true).apply()
                        }
                    }

                    // An impression event with source DETAIL is tracked on every run of this
                    // branch, whichever tooltip or popup path was taken.
                    val screen = context.viewModel.screenName()
                    val viewModel = context.viewModel
                    val event = viewModel.impressionHelper.createImpressionEvent(
                        item,
                        ImpressionSource.DETAIL,
                        screenName = screen,
                    )
                    viewModel.analytics.track(event)
                    Unit
                }

                9 -> {
                    // Handles a tap on the allergens info. The click is reported with the
                    // "Item_View" origin before the dialog is built.
                    val onItemInfoClickListener = captured1 as ItemInfoClickListener
                    val view = captured2 as DescriptionModuleView
                    onItemInfoClickListener.onItemInfoClicked("Item_View")
                    val activity = ContextUtils.findActivity(view.context) as Activity?
                    val url = view.item?.information?.allergensInfo?.url
                    val description = view.item?.information?.allergensInfo?.description
                    // The title falls back to the generic allergens title string when the item
                    // gives none.
                    val title = view.item?.information?.allergensInfo?.title
                        ?: view.context.getString(R.string.allergens_dialog_title)
                    // Message priority: a non-empty description is shown as is. Otherwise, a
                    // non-empty URL is wrapped in an anchor tag inside the charity or standard URL
                    // text. With neither, the charity or standard plain text is used.
                    val content = if (!description.isNullOrEmpty()) {
                        view.item?.information?.allergensInfo?.description
                    } else if (!url.isNullOrEmpty()) {
                        val message =
                            if (view.item?.itemType == ItemType.CHARITY) {
                                view.resources.getString(R.string.allegrens_dialog_charity_url)
                            } else {
                                view.resources.getString(R.string.allegrens_dialog_standard_url)
                            }
                        // The format string takes two arguments, the opening anchor tag with the
                        // URL and the closing tag, which place the link around the text between
                        // them.
                        String.format(message, "<a href='" + url + "'>", "</a>")
                    } else {
                        val message =
                            if (view.item?.itemType == ItemType.CHARITY) {
                                view.resources.getString(R.string.allegrens_dialog_charity_text)
                            } else {
                                view.resources.getString(R.string.allegrens_dialog_standard_text)
                            }
                        message
                    }

                    // The dialog is shown only when an Activity is found in the view's context
                    // chain; otherwise only the click is reported.
                    if (activity != null) {
                        val dialog = ConfirmDialogBuilder(activity)
                        dialog.title = title
                        dialog.animationFile = "star.json"
                        // hasLink follows whether a URL exists, even when the description was
                        // chosen as the message instead.
                        dialog.hasLink = !url.isNullOrEmpty()
                        dialog.message = content
                        dialog.setButtonText(R.string.common_ok)
                        dialog.show()
                    }
                    Unit
                }

                10 -> {
                    val view = captured1 as DescriptionModuleView
                    val url = captured2 as String
                    // Opens the URL with any app that handles ACTION_VIEW. Uri.parse does not
                    // validate the string, so a malformed URL fails only when no activity matches.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app can show this link; the tap does nothing.
                    }
                    Unit
                }

                11 -> {
                    val activity = captured1 as EmailCodeAccessActivity
                    val etOtp = captured2 as TextInputEditText
                    // Runs on each edit of the one-time-code field.
                    val text = input as Editable
                    // The code is submitted once the text has 6 or more characters, so typing the
                    // sixth digit triggers the submit. Further edits while the text stays at 6 or
                    // more submit again.
                    if (text.length > 5) {
                        // The loading view is shown before submitting, and the keyboard is hidden
                        // after. The binding must be non-null here.
                        activity.binding!!.loadingView.visibility = View.VISIBLE
                        activity.viewModel.submitCode(etOtp.text.toString())
                        activity.hideKeyboard()
                    }
                    Unit
                }

                12 -> {
                    val popup = captured1 as PopupWindow
                    val activity = captured2 as EmailCodeAccessActivity
                    // The popup is dismissed first so it does not outlive the activity, then back
                    // is dispatched through the activity's back dispatcher.
                    popup.dismiss()
                    activity.onBackPressedDispatcher.onBackPressed()
                    Unit
                }

                13 -> {
                    val it = captured1 as TermsConsentView
                    val activity = captured2 as Activity
                    val url = input as String
                    // Handles a link tap in the terms text. With no country loaded, neither policy
                    // URL is known, so an error toast is shown and the branch returns early.
                    if (it.country == null) {
                        Toast.makeText(it.context, R.string.termsAndPolicyNotFoundErrorText, Toast.LENGTH_LONG).show()
                        return Unit
                    }
                    if (it.context.isOnline()) {
                        // The tapped URL is matched against the country's privacy and terms URLs
                        // to choose the page key and title. A URL matching neither is ignored
                        // while online.
                        if (url == it.country!!.privacyUrl) {
                            WebLinks.openPolicyPage(activity, "privacy", url, R.string.privacy_title, false, 48)
                        } else if (url == it.country!!.termsUrl) {
                            WebLinks.openPolicyPage(activity, "termsAndConditions", url, R.string.terms_and_conditions, false, 48)
                        }
                    } else {
                        // Offline taps show a connection toast instead of opening any page.
                        Toast.makeText(it.context, R.string.check_internet_connection, Toast.LENGTH_LONG).show()
                    }
                    Unit
                }

                14 -> {
                    val activity = captured1 as MainActivity
                    val order = captured2 as Order
                    // The order banner is hidden before navigating.
                    activity.hideOrderBanner()
                    // An invitation id takes precedence over the order id, and both calls pass the
                    // order type along.
                    if (order.invitationId != null) {
                        activity.navigator.showOrder(invitationId = order.invitationId, orderType = order.orderType)
                    } else {
                        activity.navigator.showOrder(orderId = order.orderId, orderType = order.orderType)
                    }
                    Unit
                }

                15 -> {
                    val mapFragment = captured1 as MapFragment
                    val latLngInfo = captured2 as LatLngInfo
                    // Receives a marker bitmap that may be null, for example when loading failed.
                    val bitmap = input as Bitmap?
                    if (bitmap != null && mapFragment.markers.containsKey(latLngInfo)) {
                        mapFragment.mapAdapter.addMarker(latLngInfo, bitmap, mapFragment.requireContext())
                    }
                    Unit
                }

                16 -> {
                    val listener = captured1 as BasicItemDelegate
                    val holder = captured2 as ItemViewHolder
                    // The delegate's item must be set; the non-null assertion throws otherwise.
                    val basicItem = listener.item!!
                    // The icon shows the toggled state at once. The item itself is not flipped
                    // here but handed unchanged to changeFavorite.
                    holder.favoriteIcon.setFavorite(!basicItem.favorite, true, false)
                    listener.changeFavorite(basicItem)
                    Unit
                }

                17 -> {
                    val binding = captured1 as BannerBinding
                    val fragment = captured2 as DiscoverFragment
                    // Dismisses the discover banner. The banner view is hidden, items are reloaded
                    // starting from page 0, and the dismissal is recorded in the view-model state.
                    binding.banner.visibility = View.GONE
                    fragment.loadItems(0)
                    fragment.discoverViewModel.state.bannerDismissed = true
                    Unit
                }

                18 -> {
                    // The BooleanRef is shared with the code that created this callback, so a
                    // value it sets after creation is seen here.
                    val isEmpty = captured1 as Ref.BooleanRef
                    val fragment = captured2 as FavoritesListFragment
                    val items = input as ArrayList<GenericItem>
                    // When the result is flagged as empty, the error shown depends on the active
                    // filters. Filters win over search, and with neither active the
                    // current-location error is used.
                    if (isEmpty.element) {
                        val filterParameters = fragment.filterViewModel.filterState.searchFilter
                        when {
                            filterParameters.isFilterOn -> {
                                fragment.showError(
                                    GenericErrors.NoResultWithDiscoverSearchAndFilters(FavoritesActionHandler(fragment, 3)),
                                )
                            }

                            filterParameters.isSearchOn -> {
                                fragment.showError(
                                    GenericErrors.NoResultWithDiscoverSearch(FavoritesActionHandler(fragment, 4)),
                                )
                            }

                            else -> {
                                fragment.showError(GenericErrors.NoResultsWithCurrentLocation)
                            }
                        }
                        // Any empty-flag path reports NO_RESULTS, whichever error was shown.
                        fragment.resultTracker.setResultState(ResultState.NO_RESULTS)
                    } else {
                        // Page 1 replaces the list, while later pages append the new items to what
                        // is already shown.
                        if (fragment.page == 1) fragment.listAdapter.itemAdapter.clear()
                        val listAdapter = fragment.listAdapter
                        if (fragment.page != 1) {
                            listAdapter.itemAdapter.add(items)
                        } else {
                            listAdapter.itemAdapter.clear()
                            val adapter = listAdapter.itemAdapter
                            // An empty first page shows a single empty-state item, built from the
                            // title and subtitle strings, instead of an empty list.
                            if (items.isEmpty()) {
                                adapter.add(
                                    Arrays.asList<GenericItem>(
                                        EmptyStateItem(
                                            fragment.getString(R.string.favorites_empty_state_title),
                                            fragment.getString(R.string.favorites_empty_state_subtitle),
                                        ),
                                    ),
                                )
                            } else {
                                adapter.add(items)
                                // The explore-more row is inserted only when the first page has at
                                // least 5 items. Since size is then at least 5, min(4, size) is
                                // always 4, so the row becomes the fifth entry.
                                if (items.size >= 5) {
                                    // Insert the explore-more item at index 4 of the list
                                    val promotionPosition = Math.min(4, items.size)
                                    // The row goes through the adapter's interceptor and, when
                                    // enabled, its id distributor, so it gets the same processing
                                    // as items added the normal way.
                                    val newItems = adapter.intercept(
                                        Arrays.asList<GenericItem>(
                                            ExploreMoreItem(
                                                fragment.getString(R.string.explore_more_bags),
                                                R.drawable.progres_indicator_top_background_small,
                                            ),
                                        ),
                                    )
                                    if (adapter.isUseIdDistributor) {
                                        adapter.idDistributor.checkIds(newItems)
                                    }
                                    if (newItems.size > 0) {
                                        // promotionPosition is treated as a global adapter
                                        // position. The backing-list index subtracts the items of
                                        // adapters ordered before this one, while the change
                                        // notification uses the global position. With no preceding
                                        // items, the offset is 0 and the row lands at index 4.
                                        val offset = adapter.fastAdapter!!.getPreItemCountByOrder(adapter.order)
                                        val itemList = adapter.itemList as DefaultItemList
                                        (itemList.items as MutableList<GenericItem>).addAll(promotionPosition - offset, newItems)
                                        val owner = itemList.fastAdapter
                                        if (owner != null) {
                                            owner.notifyAdapterItemRangeInserted(promotionPosition, newItems.size)
                                        }
                                        // Each inserted item's type is registered with the
                                        // FastAdapter so it can create view holders for that type.
                                        newItems.forEach { adapter.fastAdapter?.registerTypeInstance(it) }
                                    }
                                }
                            }
                        }
                        // A non-empty-flag result shows the content and list, clears the footer
                        // and hides the error view, even when the page was empty.
                        fragment.binding!!.contentLayout.visibility =
                            View.VISIBLE
                        fragment.binding!!.recyclerView.visibility =
                            View.VISIBLE
                        fragment.footerAdapter.clear()
                        fragment.binding!!.errorView.visibility = View.GONE
                        // Fewer than or exactly 5 items count as FEW_RESULTS and more as
                        // FULL_RESULTS; an empty first page therefore reports FEW_RESULTS. On
                        // later pages only this page's items are counted.
                        fragment.resultTracker.setResultState(
                            if (items.size <= 5) {
                                ResultState.FEW_RESULTS
                            } else {
                                ResultState.FULL_RESULTS
                            },
                        )
                    }
                    Unit
                }

                19 -> {
                    val item = captured1 as FlashSalesItem
                    val controller = captured2 as ItemStateController
                    // Unlike the basic-item case, the model's favorite flag is flipped first. The
                    // icon then shows the new value, and the listener receives the already-toggled
                    // item.
                    item.favorite = !item.favorite
                    controller.binding.favIcon.setFavorite(
                        item.favorite,
                        true,
                        false,
                    )
                    controller.listener.onFavoriteClicked(item)
                    Unit
                }

                20 -> {
                    val holder = captured1 as FeedFragment
                    val element = captured2 as ImpressionElement
                    val visible = input as Boolean
                    // Records a visible card under its position, mapped to the payload id or an
                    // empty string when the payload is null. A card at the same position replaces
                    // the earlier entry, and visibility-lost calls leave the map unchanged.
                    if (visible) {
                        holder.visibleItems.put(element.position.toString(), element.payload?.id ?: "")
                    }
                    Unit
                }

                21 -> {
                    val binding = captured1 as ItemViewMenuBinding
                    val activity = captured2 as ManufacturerItemDetailsActivity
                    // The checkout button and the view-model checkout flag are turned off before
                    // anything else, so further taps on that button do nothing while checkout
                    // proceeds.
                    binding.actionButton.isEnabled = false
                    activity.viewModel.isCheckoutEnabled = false
                    activity.trackCheckoutClick()
                    // A null item opens no dialog, and in that case this branch leaves the button
                    // disabled.
                    val item = activity.viewModel.item.value as ManufacturerItem?
                    item?.let { checkoutItem ->
                        CheckoutDialogs
                            .newInstance(
                                checkoutItem,
                                activity.viewModel.savedStateHandle.get("enter_from") as String?,
                                "adyencheckout://com.app.tgtg.itemview",
                                activity.viewModel.savedStateHandle.get("fillerType") as String?,
                                callback = ActivityCallback(binding, 2),
                            ).show(activity.supportFragmentManager, "CHECKOUT")
                    }
                    Unit
                }

                22 -> {
                    val activity = captured1 as ManufacturerItemDetailsActivity
                    val it = captured2 as ItemDetailsFaqItem
                    // Each FAQ event id is recorded at most once, and a null id is never added.
                    if (!activity.trackedFaqEvents.contains(it.eventId)) {
                        it.eventId?.let { eventId -> activity.trackedFaqEvents.add(eventId) }
                    }
                    val linkUrl = it.linkUrl
                    var titleFaq = it.question
                    // When online, the page opens only for a URL that URLUtil accepts as valid; an
                    // invalid URL is ignored silently. The page title falls back to the
                    // frequent-questions string when the FAQ has no question. Offline taps show a
                    // short connection toast instead.
                    if (activity.isOnline()) {
                        if (URLUtil.isValidUrl(linkUrl)) {
                            if (titleFaq == null) {
                                titleFaq = activity.getString(R.string.frequent_questions)
                            }
                            WebLinks.openWebPage(
                                activity,
                                "faqItemManufacturer",
                                linkUrl,
                                R.string.frequent_questions,
                                true,
                                titleFaq,
                            )
                        }
                    } else {
                        Toast.makeText(activity, R.string.check_internet_connection, Toast.LENGTH_SHORT).show()
                    }
                    Unit
                }

                23 -> {
                    val viewHolder = captured1 as CarouselBinder
                    val action = captured2 as ModularFeedAction
                    val actionData = action.actionData
                    // The carousel's listener is cast to FeedFragment, so this branch throws for
                    // any other listener type.
                    val feedFragment = viewHolder.listener as FeedFragment
                    // A null action does nothing.
                    if (actionData != null) {
                        // savedSection is set only if empty, so a chain of carousel navigations
                        // keeps the section from before the first one.
                        if (feedFragment.savedSection == null) {
                            feedFragment.savedSection = feedFragment.currentSection
                        }
                        // The scroll state is captured before openAction so that, with
                        // restoreScroll set, the feed can return to the position it had before
                        // navigating.
                        feedFragment.savedLayoutState =
                            feedFragment.binding!!.recyclerView.layoutManager?.onSaveInstanceState()
                        feedFragment.restoreScroll = true
                        feedFragment.isNavigating = true
                        feedFragment.openAction(actionData)
                    }
                    Unit
                }

                24 -> {
                    val title = captured1 as String
                    val activity = captured2 as CharityOrderActivity
                    // Pre-fills the comment with the title only when the title is longer than 4
                    // characters and the current comment has at most 4. For example, an existing
                    // "ok" is replaced, but an existing "Great food" is kept.
                    if (title.length > 4 &&
                        activity.binding.commentLayout.commentInput.text
                            .toString()
                            .length <= 4
                    ) {
                        activity.binding.commentLayout.commentInput
                            .setText(title)
                    }
                    Unit
                }

                25 -> {
                    val layout = captured1 as CharityOrderDetailView
                    val value = captured2 as String
                    // Shows the NPS charity dialog with the captured text as its message. The
                    // view's context must be an Activity for the cast to succeed.
                    val dialog = ConfirmDialogBuilder(layout.context as Activity)
                    dialog.setTitleRes(R.string.modal_nps_charity_title)
                    dialog.message = value
                    dialog.setButtonText(R.string.common_ok)
                    dialog.show()
                    Unit
                }

                26 -> {
                    val emojis = captured1 as List<*>
                    val activity = captured2 as ManufacturerOrderActivity
                    val it = input as Context
                    // Builds an NpsRatingView for the given Context, with the emoji list and a
                    // listener that also gets the order activity. apply returns the view itself,
                    // so this branch returns the view rather than Unit.
                    NpsRatingView(it, null).apply {
                        setRatings(emojis, 0, RatingListener(emojis, activity))
                    }
                }

                27 -> {
                    val textFieldFocus = captured1 as MutableState<Boolean>
                    val feedbackExpanded = captured2 as MutableState<Boolean>
                    val focusEvent = input as FocusState
                    // The two states are set opposite to each other: focusing the text field
                    // collapses the feedback, and losing focus expands it.
                    textFieldFocus.value = focusEvent.isFocused
                    feedbackExpanded.value = !focusEvent.isFocused
                    Unit
                }

                28 -> {
                    val storeFindStoreView = captured1 as StoreActionView
                    val storeInformation = captured2 as StoreInformation
                    // The find-store event is tracked only when the view sits in a
                    // StoreViewActivity; otherwise the safe cast yields null and tracking is
                    // skipped.
                    val activity = storeFindStoreView.context as? StoreViewActivity
                    activity?.viewModel?.analytics?.trackEvent(
                        AnalyticsScreen.ACTION_FIND_STORE,
                        mapOf(AnalyticsParam.METHOD to "Store_Address"),
                    )
                    val storeLocation = storeInformation.storeLocation
                    // Maps open only when both a street address and coordinates exist. The address
                    // is only checked, and the coordinates alone are passed on.
                    if (storeLocation.address.streetAddress != null &&
                        storeLocation.latLngInfo != null
                    ) {
                        val hostActivity = storeFindStoreView.context as Activity?
                        WebLinks.openMaps(
                            hostActivity!!,
                            storeLocation.latLngInfo!!.latitude,
                            storeLocation.latLngInfo!!.longitude,
                        )
                    }
                    Unit
                }

                else -> {
                    val storeWebsiteView = captured1 as StoreWebsiteView
                    val storeInformation = captured2 as StoreInformation
                    // Opens the store's website. The view's context must be an Activity for the
                    // cast to succeed.
                    WebLinks.openWebsite(storeWebsiteView.context as Activity, storeInformation.website)
                    Unit
                }
            }
    }
}
