/*
 * Routes one-argument callbacks from store previews, Discover cards, favorite and phone bindings,
 * feedback, hidden stores and error handling to an action, choosing the branch by the integer kind
 * fixed at construction. Each branch casts owner and the argument to the types it expects, then
 * acts: it opens an item screen or another activity, updates a view model's live values, writes a
 * setting, edits adapter rows, or forwards to a callback stored on the owner. The handler keeps no
 * state of its own; what it changes lives on owner or on shared objects such as SettingsStore and
 * BrowseBucketState. Kinds outside 0 to 20 return owner as a serializer instead of Unit.
 */
package app.discover.adapter

import actions.CommonActions
import analytics.AnalyticsParam
import impressions.ImpressionEvent
import tracking.TrackingEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import browse.BrowseBucketState
import com.app.tgtg.R
import base.BaseActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.webview.WebViewActivity
import app.core.AlertDialogBuilder
import com.app.tgtg.customview.FakePaymentMethodPopup
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.item.CityGuide
import com.app.tgtg.model.remote.item.response.BasicItem
import app.ui.ContextUtils
import databinding.FavoriteBinding
import databinding.PhoneBinding
import discovercards.ActionCardView
import discovercards.BucketHolder
import discovercards.CareersCardView
import discovercards.CityGuideHolder
import app.discover.ui.DiscoverBucketView
import app.discover.ui.DiscoverRowView
import discovercards.ManufacturerCardView
import discovercards.NavigationCardView
import discovercards.ReferralView
import discoverlist.BaseItemCardView
import app.discover3.BucketListAdapter
import app.discover3.ViewActions
import discoverlist.FavoriteItemCardView
import discoverlist.SeeAllButtonView
import app.ui.event.SingleEvent
import feedback.FeedbackViewModel
import items.ItemScreenResolver
import java.net.UnknownHostException
import kotlinx.serialization.KSerializer
import logging.Logger
import app.core.CalendarHelper
import navigation.Destination
import navigation.NavigationRequest
import app.navigation.Navigator
import app.config.SettingsStore
import storeconfig.StoreConfig
import storeview.StoreActionHandler
import app.actions2.StoreItemsView
import viewmodels.ErrorHandlerViewModel

/**
 * Shared callback for several views and serializers; [kind] selects which action runs on [owner].
 */
class DiscoverActionHandler(
    val owner: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Each kind expects one type for owner and one for p1. A mismatched pair throws
     * ClassCastException. Most kinds return Unit, and the fallback returns the serializer.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 20 each have a branch; any other value, negative ones included, falls through
        // to the serializer branch at the end.
        return when (kind) {
            0 -> {
                // The item screen class is chosen from the item itself, then opened from the
                // adapter's activity with origin STORE and the store screen name.
                val adapter = owner as StorePreviewItemListAdapter
                val item = p1 as BasicItem
                Navigator.openItem(
                    ItemScreenResolver.activityClassFor(item),
                    adapter.activity,
                    item.information.itemId,
                    null,
                    "STORE",
                    screenName = "Screen_Store"
                )
                Unit
            }
            1 -> {
                val actionHandler = owner as StoreActionHandler
                // The config is stored even while no store is set, but render only runs once a
                // store is present, so the new config shows only after a render with a store.
                actionHandler.config = p1 as StoreConfig
                if (actionHandler.store != null) actionHandler.render()
                Unit
            }
            2 -> {
                val itemsView = owner as StoreItemsView
                val item = p1 as BasicItem
                // When the view's context yields no activity, the click is dropped and nothing
                // opens.
                val activity = ContextUtils.findActivity(itemsView.context)
                if (activity != null) {
                    Navigator.openItem(
                        ItemScreenResolver.activityClassFor(item),
                        activity,
                        item.information.itemId,
                        null,
                        "STORE",
                        screenName = "Screen_Store"
                    )
                }
                Unit
            }
            3 -> {
                val viewModel = owner as FeedbackViewModel
                val feedback = p1 as String
                // Text of 1024 characters or more is ignored and feedbackText keeps its previous
                // value; for example, 1023 characters are stored but 1024 are not.
                if (feedback.length < 1024) {
                    viewModel.feedbackText.value = feedback
                }
                Unit
            }
            4 -> {
                val row = owner as DiscoverRowView
                val impression = p1 as ImpressionEvent
                // When onImpression is unset, the impression is discarded.
                row.onImpression?.invoke(impression)
                Unit
            }
            5 -> {
                val cardView = owner as CareersCardView
                p1 as View
                val editor = SettingsStore.usersettings.edit()
                // The user id is loaded from settings when the in-memory one is still null, so the
                // dismissal key below uses the stored user's id.
                if (SettingsStore.currentUserId == null) {
                    val storedUserId = SettingsStore.settings.getString("currentUserId", null)
                    SettingsStore.currentUserId = if (storedUserId != null) UserId(storedUserId) else null
                }
                // The dismissal is remembered per user
                editor.putBoolean("${SettingsStore.currentUserId}_careersCardDismissed", true).apply()
                // Tracking is sent before onDismiss receives the card's row.
                cardView.eventTrackingManager.trackEventWithParam(TrackingEvent.ACTION_DISCOVER_CARD_DISMISSED, AnalyticsParam.TYPE, "Careers")
                val row = cardView.discoverRow
                cardView.onDismiss.invoke(row)
                Unit
            }
            6 -> {
                val holder = owner as CityGuideHolder
                val cityGuide = p1 as CityGuide
                holder.onCityGuideClicked.invoke(cityGuide)
                Unit
            }
            7 -> {
                val cardView = owner as ManufacturerCardView
                p1 as View
                // The unwrapped context is cast to BaseActivity, so a context that does not unwrap
                // to one throws ClassCastException.
                val baseActivity = ContextUtils.unwrap(cardView.context) as BaseActivity
                // Destination and origin are set on the request before launch, which is the last
                // step.
                val request = NavigationRequest(baseActivity)
                request.destination = Destination.MANUFACTURER
                request.origin = "Discover_Card"
                request.launch()
                Unit
            }
            8 -> {
                val vh = owner as DiscoverBucketView
                p1 as View
                val baseActivity = ContextUtils.unwrap(vh.context) as BaseActivity
                val intent = Intent(baseActivity, DonationActivity::class.java)
                // The bucket's donation travels as the donation extra, and the fade_in and
                // zoom_out bundle used here also serves kinds 11 and 12.
                intent.putExtra("donation", vh.bucket.donation)
                val animationSet = CalendarHelper.makeCustomAnimationBundle(baseActivity, R.anim.fade_in, R.anim.zoom_out)
                baseActivity.startActivity(intent, animationSet)
                Unit
            }
            9 -> {
                val cardView = owner as NavigationCardView
                p1 as View
                val baseActivity = ContextUtils.unwrap(cardView.context) as BaseActivity
                Navigator.navigateFromCard(baseActivity)
                Unit
            }
            10 -> {
                val cardView = owner as ActionCardView
                p1 as View
                // When the card has no action, the tap does nothing.
                cardView.action?.run()
                Unit
            }
            11 -> {
                val row = owner as ReferralView
                p1 as View
                // The click is tracked before the web view opens with the row's url and the
                // STORE_REFERRAL flag.
                row.eventTrackingManager.track(TrackingEvent.ACTION_C2B_REFERRAL_CARD_CLICKED)
                val activity: Activity = ContextUtils.unwrap(row.context) as BaseActivity
                val str = row.url
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("URL", str)
                intent.putExtra("STORE_REFERRAL", true)
                val animationSet = CalendarHelper.makeCustomAnimationBundle(activity, R.anim.fade_in, R.anim.zoom_out)
                activity.startActivity(intent, animationSet)
                Unit
            }
            12 -> {
                val vh = owner as BucketHolder
                p1 as View
                val bucket = vh.bucket
                val displayType = bucket.displayType
                // Handed over to the browse screen
                BrowseBucketState.displayType = displayType
                // The display type travels both in BrowseBucketState and in the intent extras, but
                // the bucket itself reaches the browse screen only through BrowseBucketState.
                BrowseBucketState.bucket = bucket
                val intent = Intent(vh.context, BrowseBucketActivity::class.java)
                intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                intent.putExtra("TITLE", bucket.bucketTitle)
                // Unlike kinds 7 to 9, this branch casts the unwrapped context only to Activity.
                val activity = ContextUtils.unwrap(vh.context) as Activity
                val animationSet = CalendarHelper.makeCustomAnimationBundle(activity, R.anim.fade_in, R.anim.zoom_out)
                activity.startActivity(intent, animationSet)
                Unit
            }
            13 -> {
                val adapter = owner as BucketListAdapter
                val row = p1 as DiscoverRow
                // Find the first row of the same type
                var index = 0
                // Rows match by runtime class, not equality, and -1 marks no match; for example,
                // with items [A, B1, B2] and a row of B's class, index stops at 1 and only B1 is
                // removed.
                while (true) {
                    val items = adapter.items
                    if (index >= items.size) {
                        index = -1
                        break
                    }
                    if (items[index].javaClass == row.javaClass) {
                        break
                    }
                    index++
                }
                if (index != -1) {
                    // The removal and the notify use the same index so that the RecyclerView and
                    // the item list stay in step.
                    adapter.items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                val listener = adapter.listener
                if (listener != null) {
                    // The listener receives true whether or not a row was found and removed.
                    listener.onValue(true)
                }
                Unit
            }
            14 -> {
                val seeAllView = owner as SeeAllButtonView
                p1 as View
                val onSeeAllButtonClicked = seeAllView.onSeeAllButtonClicked
                onSeeAllButtonClicked.invoke()
                Unit
            }
            15 -> {
                val cardView: BaseItemCardView = owner as FavoriteItemCardView
                p1 as View
                // When no favorite click callback is set, the tap does nothing.
                val onClick = cardView.favoriteOnClickLister
                if (onClick != null) {
                    onClick.invoke()
                }
                Unit
            }
            16 -> {
                val binding = owner as FavoriteBinding
                val shouldBeFilled = p1 as Boolean
                val view = binding.favoriteIcon
                // The boolean from the caller decides whether the icon is drawn filled.
                view.setFavorite(shouldBeFilled, true, false)
                Unit
            }
            17 -> {
                // The phone form resets: the country code becomes a bare plus sign and the number
                // is emptied.
                val parent = owner as PhoneBinding
                p1 as View
                (parent.countryCodeInput as EditText).setText("+")
                (parent.phoneNumberInput as EditText).setText("")
                Unit
            }
            18 -> {
                val activity = owner as HiddenStoresActivity
                val shouldConfirm = p1 as Boolean
                // True asks for confirmation in a dialog, and false reloads the hidden stores at
                // once.
                if (shouldConfirm) {
                    val alertDialogBuilder = AlertDialogBuilder(activity)
                    alertDialogBuilder.setTitle(R.string.remove_all_hidden_stores_confirm)
                    alertDialogBuilder.setMessage(R.string.hidden_stores_remove_all_body)
                    // The confirm and dismiss callbacks are themselves kind-coded handlers and are
                    // set before show.
                    alertDialogBuilder.positiveBtnAction = CommonActions(17)
                    alertDialogBuilder.dismissListener = ViewActions(activity, 3)
                    alertDialogBuilder.show()
                } else {
                    activity.loadHiddenStores()
                }
                Unit
            }
            19 -> {
                val viewModel = owner as ErrorHandlerViewModel
                val error = p1 as Throwable?
                if (error != null) {
                    // A null error leaves the view model untouched; otherwise the request flag and
                    // loading are cleared before the error event is posted, and logging comes
                    // last.
                    viewModel.requestInProgress = false
                    viewModel.loading.value = false
                    // UnknownHostException, raised when a host name cannot be resolved, becomes
                    // Offline; any other throwable becomes UnknownError carrying
                    // CommonActions(23).
                    viewModel.errorEvent.value =
                        if (error is UnknownHostException) SingleEvent(GenericErrors.Offline)
                        else SingleEvent(GenericErrors.UnknownError(CommonActions(23)))
                    Logger.logError(error)
                }
                Unit
            }
            20 -> {
                val popup = owner as FakePaymentMethodPopup
                p1 as View
                // requireParentFragment throws IllegalStateException when the popup has no parent
                // fragment, and a parent that is not an ApeListener is ignored.
                if (popup.requireParentFragment() is FakePaymentMethodPopup.ApeListener) {
                    val fragment = popup.requireParentFragment()
                    (fragment as FakePaymentMethodPopup.ApeListener).onApeSelected()
                }
                Unit
            }
            else -> {
                // This branch handles every kind other than 0 to 20: p1 is only checked to be a
                // List, and owner is returned as it is rather than Unit.
                val serializer = owner as KSerializer<*>
                p1 as List<*>
                serializer
            }
        }
    }
}
