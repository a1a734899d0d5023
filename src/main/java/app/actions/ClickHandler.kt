package app.actions

import android.app.Activity
import android.content.Intent
import app.core.AlertDialogBuilder
import app.core.BrowseTab
import app.core.CalendarHelper
import app.deeplink.FavouritesDeepLink
import app.deeplink.FlashSalesBucketDeepLink
import app.deeplink.FlashSalesItemDetailDeepLink
import app.deeplink.HomeDeepLink
import app.deeplink.InvitationDeepLink
import app.deeplink.UnlockHiddenDeepLink
import app.navigation.Navigator

/** Single-argument callback that runs the action selected by [kind] against [target]. */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The kind selects both expected types; a target or argument of another type throws
     * ClassCastException before anything runs. Every kind returns Unit except 28, which returns a
     * Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            12 -> {
                val link = target as FavouritesDeepLink
                Navigator.openTab(p1 as Activity, BrowseTab.FAVORITES, link.fromWidget)
            }
            13 -> {
                val link = target as FlashSalesBucketDeepLink
                val activity = p1 as Activity
                if (link.fillerType.isNotEmpty()) {
                    val intent = Intent().setClassName(activity, FLASH_SALES_LIST_SCREEN)
                    intent.putExtra("FILLER_TYPE", link.fillerType)
                    // The casts pick the String overload of putExtra, which would otherwise be
                    // ambiguous for a bare null. The keys are stored with null values rather than
                    // left out.
                    intent.putExtra("DISPLAY_TYPE", null as String?)
                    intent.putExtra("TITLE", null as String?)
                    activity.startActivity(intent, CalendarHelper.makeDefaultAnimationBundle(activity))
                }
            }
            14 -> {
                val link = target as FlashSalesItemDetailDeepLink
                val activity = p1 as Activity
                if (link.itemId.value.isNotEmpty()) {
                    Navigator.openScreen(
                        cls = FLASH_SALES_ITEM_SCREEN,
                        activity = activity,
                        itemId = link.itemId,
                        openedFrom = "MANUFACTURER",
                        showBottomNavBar = true,
                        deeplinkParametersMap = link.deeplinkParametersMap,
                    )
                } else {
                    // Same fallback as kind 11 when the item id is empty.
                    val builder = AlertDialogBuilder(activity)
                    builder.dismissible = false
                    builder.show()
                }
            }
            15 -> {
                val link = target as HomeDeepLink
                val builder = AlertDialogBuilder((p1 as Activity))
                // The home dialog can be dismissed only when the link came from a widget.
                builder.dismissible = link.fromWidget
                builder.show()
            }
            16 -> {
                val link = target as InvitationDeepLink
                val activity = p1 as Activity
                val intent = Intent().setClassName(activity, SURPRISE_BAG_ORDER_SCREEN)
                intent.putExtra("invitationFromDeeplink", link.invitationExternalId)
                activity.startActivity(intent, CalendarHelper.makeDefaultAnimationBundle(activity))
            }
            27 -> {
                val link = target as UnlockHiddenDeepLink
                val activity = p1 as Activity
                val intent = Intent().setClassName(activity, HIDDEN_STORES_SCREEN)
                // The code extra is added only when present, so the key is absent rather than
                // null, unlike the null extras for the flash-sales list.
                if (link.code != null) intent.putExtra("code", link.code)
                activity.startActivity(intent, CalendarHelper.makeDefaultAnimationBundle(activity))
            }
        }
        // Every action kind except 28 ends here and returns Unit.
        return Unit
    }

    companion object {
        // The screens of other areas of the app that the links open, named rather than referenced.
        private const val FLASH_SALES_LIST_SCREEN = "com.app.tgtg.activities.flashsales.list.FlashSalesListActivity"
        private const val FLASH_SALES_ITEM_SCREEN = "com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity"
        private const val SURPRISE_BAG_ORDER_SCREEN = "com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity"
        private const val HIDDEN_STORES_SCREEN = "com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity"
    }
}
