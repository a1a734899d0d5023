package callbacks

import com.app.tgtg.model.remote.item.response.BasicItem

/** A screen that opens an item's checkout: plain, without a redirect, or with a redirect back to the app. */
interface CheckoutCallbacks {
    fun showCheckout(item: BasicItem, message: String?, isGift: Boolean)

    fun showCheckoutNoRedirect(item: BasicItem, deeplink: String?)

    fun showCheckoutRedirect(item: BasicItem, message: String?)
}
