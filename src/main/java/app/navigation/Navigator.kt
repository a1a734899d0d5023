package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core.BrowseTab
import app.core.CalendarHelper
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.OrderType

/**
 * Opens the app's screens from the given Activity.
 */
class Navigator(val activity: Activity) {

    /** Opens the list of all the user's orders. */
    fun showOrderList() {
        activity.startActivity(Intent(activity, OrderListActivity::class.java))
    }

    /**
     * Opens one order's screen (a charity order's, a manufacturer order's or a surprise bag order's,
     * by [orderType]): the order [orderId], or the order that the invitation [invitationId] hands to
     * this user.
     */
    fun showOrder(orderId: String? = null, invitationId: String? = null, orderType: String) {
        val screen = when (orderType) {
            OrderType.CHARITY.name -> CHARITY_ORDER_SCREEN
            MANUFACTURER -> MANUFACTURER_ORDER_SCREEN
            else -> SURPRISE_BAG_ORDER_SCREEN
        }
        val intent = Intent().setClassName(activity, screen)
        if (invitationId != null) intent.putExtra("invitationId", invitationId)
        if (orderId != null) intent.putExtra("ORDERID", OrderId(orderId))
        activity.startActivity(intent)
    }

    companion object {
        /** The extra that names the BrowseTab MainActivity opens at. */
        const val EXTRA_TAB = "tab"

        /** Shows [tab] in the home screen, bringing it to the front from any other screen. */
        fun openTab(
            activity: Activity,
            tab: BrowseTab,
            fromWidget: Boolean = false,
            openedFrom: String? = null,
            source: String? = null,
        ) {
            if (activity is MainActivity) {
                activity.openTab(tab, openedFrom)
                return
            }
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .putExtra(EXTRA_TAB, tab.name)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            )
        }

        /** The order screens, named rather than referenced: they belong to the orders' area. */
        private const val CHARITY_ORDER_SCREEN = "com.app.tgtg.activities.orderview.charity.CharityOrderActivity"
        private const val SURPRISE_BAG_ORDER_SCREEN = "com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity"
        private const val MANUFACTURER_ORDER_SCREEN = "com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity"

        /** The order type of a manufacturer item's order (the server's name, as its buckets'). */
        private const val MANUFACTURER = "MANUFACTURER"

        /** The store screen, named rather than referenced: it belongs to its own area of the app. */
        private const val STORE_SCREEN = "com.app.tgtg.activities.storeview.StoreViewActivity"

        /**
         * Opens the item in the screen of class [activityClass] (see items.ItemScreenResolver); origin
         * tells where it was opened from, screenName the screen that opened it.
         */
        fun openItem(
            activityClass: String,
            activity: Activity,
            itemId: ItemId,
            options: Bundle?,
            origin: String,
            screenName: String? = null,
        ) {
            activity.startActivity(
                Intent().setClassName(activity, activityClass)
                    .putExtra("item_id", itemId)
                    .putExtra("enterFrom", origin)
                    .putExtra("screenName", screenName),
                options,
            )
        }

        /** Opens the store's own screen, with the bucket display and filler types it was shown under. */
        fun openStoreDetails(
            activity: Activity,
            storeInformation: StoreInformation,
            displayType: String? = null,
            fillerType: String? = null,
        ) {
            activity.startActivity(
                Intent().setClassName(activity, STORE_SCREEN)
                    .putExtra("storeId", StoreId(storeInformation.storeId))
                    .putExtra("displayType", displayType)
                    .putExtra("fillerType", fillerType),
            )
        }

        /**
         * Opens the item [itemId] in the screen of class [activityClass] (named: it belongs to its
         * own area of the app), with where it was opened from ([origin], [openedFrom], [screenName])
         * and whether that screen shows the bottom bar.
         */
        fun openActivity(
            activityClass: String,
            activity: Activity,
            itemId: String,
            origin: String,
            options: Bundle?,
            openedFrom: String?,
            fromWidget: Boolean,
            showBottomNavBar: Boolean,
            clearTop: Boolean,
            screenName: String?,
            source: String?,
            widget: String?,
            deeplinkParametersMap: HashMap<String, String>?,
        ) {
            val intent = Intent().setClassName(activity, activityClass)
                .putExtra("item_id", ItemId(itemId))
                .putExtra("enterFrom", origin)
                .putExtra("openedFrom", openedFrom)
                .putExtra("isFromWidget", fromWidget)
                .putExtra("showBottomNavBar", showBottomNavBar)
                .putExtra("screenName", screenName)
                .putExtra("source", source)
                .putExtra("widget", widget)
                .putExtra("deeplinkParametersMap", deeplinkParametersMap)
            if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent, options)
        }

        /**
         * Opens the item [itemId] in the screen [cls] (the item screen, a flash-sale item or a
         * manufacturer item), with where it was opened from, whether that screen shows the bottom
         * bar, the widget that opened it and the deep link's parameters.
         */
        fun openScreen(
            cls: Class<out Activity>,
            activity: Activity,
            itemId: String,
            source: String? = null,
            openedFrom: String? = null,
            showBottomNavBar: Boolean = false,
            widget: String? = null,
            deeplinkParametersMap: HashMap<String, String>? = null,
        ) {
            activity.startActivity(
                Intent(activity, cls)
                    .putExtra("item_id", ItemId(itemId))
                    .putExtra("source", source)
                    .putExtra("openedFrom", openedFrom)
                    .putExtra("isFromWidget", widget != null)
                    .putExtra("showBottomNavBar", showBottomNavBar)
                    .putExtra("widget", widget)
                    .putExtra("deeplinkParametersMap", deeplinkParametersMap),
                CalendarHelper.makeDefaultAnimationBundle(activity),
            )
        }

        /** Opens the store's screen. */
        fun openStore(activity: Activity, storeId: String) {
            activity.startActivity(Intent().setClassName(activity, STORE_SCREEN).putExtra("storeId", StoreId(storeId)))
        }

        /** Opens the store's screen; fromDeeplink when a link named the store. */
        fun openStoreDetail(activity: Activity, storeId: StoreId, fromDeeplink: Boolean) {
            activity.startActivity(
                Intent().setClassName(activity, STORE_SCREEN)
                    .putExtra("storeId", storeId)
                    .putExtra("fromDeeplink", fromDeeplink),
            )
        }

        /** Shows the place at [latitude], [longitude] in the device's map app. */
        fun openMapLocation(activity: Activity, latitude: Double, longitude: Double) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
            } catch (e: ActivityNotFoundException) {
                // No app can show this link; the tap does nothing.
            }
        }

        /** A navigation card of the Discover feed leads to the Browse tab. */
        fun navigateFromCard(activity: Activity) {
            openTab(activity, BrowseTab.BROWSE, openedFrom = "Discover_Card")
        }

        /** Starts the home screen afresh at [tab], closing the screens above it. */
        fun launchAtTab(activity: Activity, tab: BrowseTab) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .putExtra(EXTRA_TAB, tab.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
            activity.finish()
        }

        /** Starts the home screen afresh at its first tab, closing the screens above it. */
        fun launch(activity: Activity) {
            launchAtTab(activity, BrowseTab.DISCOVER)
        }

        /** The web page screen, named rather than referenced: it belongs to its own area of the app. */
        private const val WEB_VIEW_SCREEN = "com.app.tgtg.activities.webview.WebViewActivity"

        /**
         * Opens [url] in the app's web page screen under the title [titleRes]; [destination] names
         * the page, [allowZoom] lets the user zoom it.
         */
        fun openWebPage(activity: Activity, destination: String, url: String, titleRes: Int, allowZoom: Boolean = false) {
            activity.startActivity(
                Intent().setClassName(activity, WEB_VIEW_SCREEN)
                    .putExtra("DESTINATION", destination)
                    .putExtra("URL", url)
                    .putExtra("TITLE", titleRes)
                    .putExtra("ALLOW_ZOOM", allowZoom),
            )
        }

        /** The same page screen for an address that may be missing. */
        fun openUrl(activity: Activity, destination: String, url: String?, titleRes: Int) =
            webview.WebViewLauncher.open(activity, destination, url, titleRes)
    }
}
