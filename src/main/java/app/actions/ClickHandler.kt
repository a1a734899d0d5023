/*
 * Runs one of many UI and deep-link actions through a single `(Any?) -> Any?` callback, chosen by
 * the fixed `kind` given at construction. The caller supplies a `target` whose type must match
 * that `kind`. The one argument passed to `invoke` supplies the rest: usually the `Activity` that
 * launches the next screen, or an item, view, exception or UI event. Most branches build an
 * `Intent` with extras, or call `Navigator` or `AlertDialogBuilder`. Every branch returns `Unit`
 * except the item-matching branch, which returns a `Boolean`.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.contactus.ContactUsEntryData
import contact.ContactUsReason
import app.contactus.ContactUsRole
import app.contactus.ContactUsTopic
import app.core.ActivityTransitions
import app.core.AlertDialogBuilder
import app.core.BrowseTab
import app.core.NavigationTarget
import app.deeplink.BadgeLink
import app.deeplink.BrowseBucketLink
import app.deeplink.ContactUsLink
import app.deeplink.ContactUsLink2
import app.deeplink.DiscoverLink
import app.deeplink.FavouritesDeepLink
import app.deeplink.FlashSalesBucketDeepLink
import app.deeplink.FlashSalesItemDetailDeepLink
import app.deeplink.HomeDeepLink
import app.deeplink.InvitationDeepLink
import app.deeplink.ItemLink
import app.deeplink.MapListLink
import app.deeplink.ManufacturerLink
import app.deeplink.OrderLink
import app.deeplink.RatingDeepLink
import app.deeplink.SearchLink
import app.deeplink.SplashLink
import app.deeplink.StoreDetailCollaborationDeepLink
import app.deeplink.StoreDetailDeepLink
import app.deeplink.StoreLink
import app.deeplink.SurpriseBagInvitationLink
import app.deeplink.SurpriseBagOrderLink
import app.deeplink.UnlockHiddenDeepLink
import app.deeplink.VoucherLink
import app.navigation.Navigator
import app.ui.contact.ContactFragment
import app.ui.events.UiEvent
import app.ui.events.UiEventCareer
import app.ui.events.UiEventCode
import app.ui.events.UiEventCode2
import app.ui.events.UiEventCode3
import app.ui.events.UiEventCode4
import app.ui.events.UiEventContactUs
import app.ui.events.UiEventFlag
import app.ui.events.UiEventUrl
import app.ui.screens.BadgesViewModel
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.item.response.Item
import java.io.IOException

/** Single-argument callback that runs the action selected by [kind] against [target]. */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Dispatches on `kind` and uses unchecked `as` casts on both `target` and `p1`, so a
     * mismatched type throws at the first cast. Kinds 0 to 28 each have their own branch, and any
     * other value falls through to the `ContactFragment` branch. The casts of `p1` that bind no
     * name (kinds 0 and 3) still check the argument's type.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 sets the error flag on the target for any `IOException`; the exception
                // itself is not inspected.
                val flag = target as ErrorFlag
                p1 as IOException
                flag.hasError = true
            }
            // Kind 1 forwards the `Item` to the view model's favourite handling unchanged.
            1 -> (target as BadgesViewModel).handleFavoriteEvent(p1 as Item)
            2 -> {
                // Kind 2 needs the `Context` target to actually be an `Activity`, because
                // `openMapLocation` is called with a cast to it.
                val context = target as Context
                val item = p1 as StoreInformation
                val location = item.storeLocation
                val address = location.address.streetAddress
                val latLng = location.latLngInfo
                // The map opens only when both the street address and the coordinates are present;
                // if either is null, the click does nothing.
                if (address != null && latLng != null) {
                    Navigator.openMapLocation(context as Activity, latLng.latitude, latLng.longitude)
                }
            }
            3 -> {
                // Kind 3 ignores the clicked `View` and routes the click through the back-press
                // dispatcher, so any registered back callbacks run as for a system back.
                val activity = target as CharityDocumentsActivity
                p1 as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
            4 -> {
                val link = target as VoucherLink
                val activity = p1 as Activity
                // Kind 4 opens the voucher screen with the link's code and marks it as not part of
                // onboarding.
                val intent = Intent(activity, VoucherActivity::class.java)
                intent.putExtra("code", link.code)
                intent.putExtra("IS_ONBOARDING", false)
                activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
            }
            5 -> {
                val link = target as BadgeLink
                val activity = p1 as Activity
                // Kind 5 tags the badge screen's `openedFrom` with "Deeplink" so it can tell how
                // it was reached.
                val intent = Intent(activity, BadgesActivity::class.java)
                intent.putExtra("badgeId", link.badgeId)
                intent.putExtra("openedFrom", "Deeplink")
                activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
            }
            6 -> {
                val link = target as BrowseBucketLink
                val activity = p1 as Activity
                // An empty `fillerType` makes this deep link a no-op rather than opening a bucket
                // screen with no filler.
                if (link.fillerType.isNotEmpty()) {
                    val intent = Intent(activity, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", link.fillerType)
                    activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
                }
            }
            7 -> {
                val link = target as DiscoverLink
                // Kind 7 opens the Discover tab and passes the link's source along for
                // attribution.
                Navigator.openTab(p1 as Activity, BrowseTab.DISCOVER, openedFrom = "Deep_Link", source = link.source)
            }
            8 -> {
                val link = target as SplashLink
                // Kind 8 shows a dialog with the splash navigation target and the link's code.
                AlertDialogBuilder((p1 as Activity), navigationTarget = NavigationTarget.SHOW_SPLASH, code = link.code).show()
            }
            9 -> {
                val link = target as ContactUsLink
                val activity = p1 as Activity
                val entry =
                    if (link.orderId.isEmpty()) {
                        ContactUsEntryData()
                    } else {
                        ContactUsEntryData(ContactUsRole.CONSUMER, ContactUsReason.BAD_ORDER_EXPERIENCE, true, ContactUsTopic.MISSED_COLLECTION_CONTACT_AGAIN, isFromTreatOrder = true, orderId = OrderId(link.orderId), openedFrom = "Deeplink")
                    }
                val intent = Intent(activity, ContactUsActivity::class.java)
                intent.putExtra("entryData", entry)
                // Request code 1000 is the code every Contact Us and order-list launch in this
                // handler uses for its result.
                activity.startActivityForResult(intent, 1000, ActivityTransitions.defaultOptions(activity))
            }
            10 -> {
                val link = target as ContactUsLink2
                val activity = p1 as Activity
                // Unlike kind 9, kind 10 always prefills the bad-order entry, sets no topic and
                // wraps the `orderId` without checking whether it is empty.
                val entry =
                    ContactUsEntryData(ContactUsRole.CONSUMER, ContactUsReason.BAD_ORDER_EXPERIENCE, true, isFromTreatOrder = true, orderId = OrderId(link.orderId), openedFrom = "Deeplink")
                val intent = Intent(activity, ContactUsActivity::class.java)
                intent.putExtra("entryData", entry)
                activity.startActivityForResult(intent, 1000, ActivityTransitions.defaultOptions(activity))
            }
            11 -> {
                val link = target as ManufacturerLink
                val activity = p1 as Activity
                // With an item id, the manufacturer item screen opens for the "delivery" context;
                // with an empty id, a non-dismissible dialog is shown instead.
                if (link.itemId.isNotEmpty()) {
                    Navigator.openScreen(ManufacturerItemDetailsActivity::class.java, activity, link.itemId, "delivery", showBottomNavBar = true, deeplinkParametersMap = link.source)
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.dismissible = false
                    builder.show()
                }
            }
            12 -> {
                val link = target as FavouritesDeepLink
                // Kind 12 passes the link's `fromWidget` value to `openTab` positionally, after
                // the Favourites tab.
                Navigator.openTab(p1 as Activity, BrowseTab.FAVORITES, link.fromWidget)
            }
            13 -> {
                val link = target as FlashSalesBucketDeepLink
                val activity = p1 as Activity
                // As with browse buckets, an empty `fillerType` does nothing; the display type and
                // title extras are explicitly put as null strings.
                if (link.fillerType.isNotEmpty()) {
                    val intent = Intent(activity, FlashSalesListActivity::class.java)
                    intent.putExtra("FILLER_TYPE", link.fillerType)
                    intent.putExtra("DISPLAY_TYPE", null as String?)
                    intent.putExtra("TITLE", null as String?)
                    activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
                }
            }
            14 -> {
                val link = target as FlashSalesItemDetailDeepLink
                val activity = p1 as Activity
                // The flash-sales item id is a wrapper, so emptiness is checked on its `value`; an
                // empty id shows a non-dismissible dialog.
                if (link.itemId.value.isNotEmpty()) {
                    Navigator.openScreen(
                        cls = FlashSalesItemActivity::class.java,
                        activity = activity,
                        itemId = link.itemId.value,
                        openedFrom = "MANUFACTURER",
                        showBottomNavBar = true,
                        deeplinkParametersMap = link.deeplinkParametersMap,
                    )
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.dismissible = false
                    builder.show()
                }
            }
            15 -> {
                val link = target as HomeDeepLink
                val builder = AlertDialogBuilder((p1 as Activity))
                // Kind 15 lets the user dismiss the home dialog only when the link came from a
                // widget.
                builder.dismissible = link.fromWidget
                builder.show()
            }
            16 -> {
                val link = target as InvitationDeepLink
                val activity = p1 as Activity
                val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                // The invitation opens under the "invitationFromDeeplink" key with no result
                // expected, unlike kind 17, which uses "invitationId".
                intent.putExtra("invitationFromDeeplink", link.invitationExternalId)
                activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
            }
            17 -> {
                val link = target as SurpriseBagInvitationLink
                val activity = p1 as Activity
                val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                intent.putExtra("invitationId", link.invitationId)
                intent.putExtra("from_rating_notification", false)
                // Kinds 17, 21, 22 and 23 launch the order screen with request code 333 and then
                // finish the current activity, so it is not kept behind the new screen.
                activity.startActivityForResult(intent, 333, ActivityTransitions.defaultOptions(activity))
                intent.flags = 268468224
                activity.finish()
            }
            18 -> {
                val link = target as ItemLink
                val activity = p1 as Activity
                if (link.itemId.isNotEmpty()) {
                    // The source check is an exact, case-sensitive match. For example, source
                    // "widget" passes null as the source and "Widget" as the widget argument,
                    // while source "home" passes "home" and a null widget.
                    val isWidget = "widget" == link.source
                    Navigator.openScreen(ItemViewActivity::class.java, activity, link.itemId, if (!isWidget) link.source else null, openedFrom = null, showBottomNavBar = true, widget = if (isWidget) "Widget" else null, deeplinkParametersMap = link.extra)
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.dismissible = false
                    builder.show()
                }
            }
            19 -> {
                val link = target as MapListLink
                val activity = p1 as Activity
                // Only the exact value "map" selects the map tab; any other view value, including
                // null, opens the list tab.
                if ("map" == link.view) {
                    Navigator.openTab(activity, BrowseTab.MAP)
                } else {
                    Navigator.openTab(activity, BrowseTab.LIST)
                }
            }
            20 -> {
                val link = target as StoreLink
                // Kind 20 hands the store id to `Navigator.openStore` with no checks.
                Navigator.openStore(p1 as Activity, link.storeId)
            }
            21 -> {
                val link = target as OrderLink
                val activity = p1 as Activity
                val orderId = OrderId(link.orderId)
                val intent =
                    if (link.isManufacturer) {
                        Intent(activity, ManufacturerOrderActivity::class.java)
                    } else {
                        Intent(activity, SurpriseBagOrderActivity::class.java)
                    }
                intent.putExtra("ORDERID", orderId)
                intent.putExtra("from_rating_notification", false)
                activity.startActivityForResult(intent, 333, ActivityTransitions.defaultOptions(activity))
                intent.flags = 268468224
                activity.finish()
            }
            22 -> {
                val link = target as SurpriseBagOrderLink
                val activity = p1 as Activity
                val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                intent.putExtra("ORDERID", OrderId(link.orderId))
                // Kind 22 is the rating-notification variant of the order deep link, so it sets
                // `from_rating_notification` to true.
                intent.putExtra("from_rating_notification", true)
                activity.startActivityForResult(intent, 333, ActivityTransitions.defaultOptions(activity))
                intent.flags = 268468224
                activity.finish()
            }
            23 -> {
                val link = target as RatingDeepLink
                val activity = p1 as Activity
                // An invitation id takes priority over an order id. A link with both opens the
                // invitation, and a link with only `orderId` "42" opens `OrderId("42")`.
                if (link.invitationId != null) {
                    val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                    intent.putExtra("invitationId", link.invitationId)
                    intent.putExtra("from_rating_notification", true)
                    activity.startActivityForResult(intent, 333, ActivityTransitions.defaultOptions(activity))
                    intent.flags = 268468224
                    activity.finish()
                } else if (link.orderId != null) {
                    val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                    intent.putExtra("ORDERID", OrderId(link.orderId))
                    intent.putExtra("from_rating_notification", true)
                    activity.startActivityForResult(intent, 333, ActivityTransitions.defaultOptions(activity))
                    intent.flags = 268468224
                    activity.finish()
                } else {
                    // A rating link with neither id opens the order list instead, and the current
                    // activity is not finished in this case.
                    activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000, ActivityTransitions.defaultOptions(activity))
                }
            }
            24 -> {
                val link = target as StoreDetailCollaborationDeepLink
                val activity = p1 as Activity
                // Kinds 24 and 25 behave the same for their two link types: a non-empty store id
                // opens the store detail flagged as from a deep link, otherwise a non-dismissible
                // dialog is shown.
                if (link.storeId.isNotEmpty()) {
                    Navigator.openStoreDetail(activity, StoreId(link.storeId), fromDeeplink = true)
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.dismissible = false
                    builder.show()
                }
            }
            25 -> {
                val link = target as StoreDetailDeepLink
                val activity = p1 as Activity
                if (link.storeId.isNotEmpty()) {
                    Navigator.openStoreDetail(activity, StoreId(link.storeId), fromDeeplink = true)
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.dismissible = false
                    builder.show()
                }
            }
            26 -> {
                val link = target as SearchLink
                // Search uses the same exact "map" rule as kind 19 and passes the link's filter to
                // the dialog along with the chosen tab.
                val selectedTab = if ("map" == link.viewType) BrowseTab.MAP else BrowseTab.LIST
                AlertDialogBuilder((p1 as Activity), tab = selectedTab, filter = link.filter).show()
            }
            27 -> {
                val link = target as UnlockHiddenDeepLink
                val activity = p1 as Activity
                val intent = Intent(activity, HiddenStoresActivity::class.java)
                // The code extra is added only when present, so the hidden-stores screen can tell
                // a missing code from a supplied one.
                if (link.code != null) intent.putExtra("code", link.code)
                activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
            }
            28 -> {
                val item = target as FlashSalesItem
                // Kind 28 is an equality predicate: it returns true when the argument's item id
                // equals the target item's id. It is the only branch whose result is not `Unit`.
                return (p1 as FlashSalesItem).information.itemId == item.information.itemId
            }
            else -> {
                // Every `kind` outside 0 to 28, negative values included, is treated as a
                // `ContactFragment` receiving a `UiEvent`.
                val fragment = target as ContactFragment
                when (val event = p1 as UiEvent) {
                    is UiEventCode -> NavHostFragment.findNavController(fragment).navigate(event.destinationId, null)
                    is UiEventCode2 -> NavHostFragment.findNavController(fragment).navigate(event.destinationId, null)
                    is UiEventCode3 -> NavHostFragment.findNavController(fragment).navigate(event.destinationId, null)
                    is UiEventCode4 -> NavHostFragment.findNavController(fragment).navigate(event.destinationId, null)
                    is UiEventContactUs -> {
                        // The event's prepared entry data goes to Contact Us unchanged and is
                        // launched with request code 1000, matching the deep-link Contact Us
                        // paths.
                        val activity = fragment.requireActivity()
                        val intent = Intent(activity, ContactUsActivity::class.java)
                        intent.putExtra("entryData", event.entryData)
                        activity.startActivityForResult(intent, 1000, ActivityTransitions.defaultOptions(activity))
                    }
                    is UiEventCareer -> {
                        val activity = fragment.requireActivity()
                        // The career page opens through `Navigator.openWebPage` with the "career"
                        // key, the event's URL and a fixed integer argument.
                        Navigator.openWebPage(activity, "career", event.url, 2132019485)
                    }
                    is UiEventUrl -> {
                        val activity = fragment.requireActivity()
                        // A plain `ACTION_VIEW` intent with no transition options; if no installed
                        // app can handle the URI, `startActivity` throws
                        // `ActivityNotFoundException`.
                        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(event.url)))
                    }
                    UiEventFlag.ORDER_LIST -> {
                        val activity = fragment.requireActivity()
                        // Same order-list launch as the rating fallback in kind 23, including
                        // request code 1000.
                        activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000, ActivityTransitions.defaultOptions(activity))
                    }
                    UiEventFlag.LEGAL -> {
                        val activity = fragment.requireActivity()
                        // The legal screen is the only launch here that uses request code 2.
                        activity.startActivityForResult(Intent(activity, LegalActivity::class.java), 2, ActivityTransitions.defaultOptions(activity))
                    }
                    // The three help flags all call `openHelpCenter`, differing only in whether
                    // the FAQ or the contact section is requested.
                    UiEventFlag.HELP -> fragment.openHelpCenter()
                    UiEventFlag.HELP_FAQ -> fragment.openHelpCenter(showFaq = true)
                    UiEventFlag.HELP_CONTACT -> fragment.openHelpCenter(showContact = true)
                }
            }
        }
        // Reached by every branch except kind 28, so callers get `Unit` for all actions and a
        // `Boolean` only from the item-matching branch.
        return Unit
    }
}
