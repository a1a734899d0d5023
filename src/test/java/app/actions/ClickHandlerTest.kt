package app.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.core.BrowseTab
import app.deeplink.ContactUsLink
import app.deeplink.DeepLink
import app.deeplink.FavouritesDeepLink
import app.deeplink.FlashSalesBucketDeepLink
import app.deeplink.FlashSalesItemDetailDeepLink
import app.deeplink.HomeDeepLink
import app.deeplink.InvitationDeepLink
import app.deeplink.ItemLink
import app.deeplink.OrderLink
import app.deeplink.RatingDeepLink
import app.navigation.Navigator
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.findOnScreen
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.nextStarted
import com.app.tgtg.texts
import com.app.tgtg.waitOnScreen
import com.app.tgtg.waitUntil
import java.net.URL
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The deep links that ClickHandler runs (favourites, invitation, hidden stores, flash sales, home) reach their screens from DeepLinkActivity for a logged-in
 * user; the contact link's form reaches support; a manufacturer order link shows the order; and ClickHandler's rules: the item link's widget source, the fallback of an empty id, the
 * rating link's precedence and the flash-sale items' equality.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the order screen's back bar icon draws only on native graphics
class ClickHandlerTest {

    @get:Rule
    val stub = StubServer()

    private fun open(uri: String): Intent =
        nextStarted(Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get())

    private fun run(link: Any, kind: Int): Intent {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClickHandler(link, kind).invoke(activity)
        return nextStarted(activity)
    }

    @Test
    fun deepLinksReachTheirScreens() {
        SignIn.keepSession()
        val favourites = open("com.app.tgtg://stores/favorites")
        assertEquals(MainActivity::class.java.name, favourites.component!!.className)
        assertEquals(BrowseTab.FAVORITES.name, favourites.getStringExtra(Navigator.EXTRA_TAB))

        val invitation = open("com.app.tgtg://invitation?invitation_external_id=inv-7")
        assertEquals(SurpriseBagOrderActivity::class.java.name, invitation.component!!.className)
        assertEquals("inv-7", invitation.getStringExtra("invitationFromDeeplink"))

        val unlock = open("com.app.tgtg://unlock/hidden?code=GARDEN")
        assertEquals(HiddenStoresActivity::class.java.name, unlock.component!!.className)
        assertEquals("GARDEN", unlock.getStringExtra("code"))
    }

    @Test
    fun flashSalesAndHomeLinksReachTheirScreens() {
        SignIn.keepSession()
        val bucket = open("com.app.tgtg://discover/flashsalesbucket?filler_type=FlashSales")
        assertEquals(FlashSalesListActivity::class.java.name, bucket.component!!.className)
        assertEquals("FlashSales", bucket.getStringExtra("FILLER_TYPE"))

        val item = open("com.app.tgtg://item/flashsales?item_id=3&utm=mail")
        assertEquals(FlashSalesItemActivity::class.java.name, item.component!!.className)
        assertEquals(ItemId("3"), item.getParcelableExtra<ItemId>("item_id"))
        assertEquals(hashMapOf("utm" to "mail"), item.getSerializableExtra("deeplinkParametersMap"))

        val home = open("com.app.tgtg://root?from_widget=true")
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("dismissible", false))
    }

    @Test
    fun contactLinksFormReachesSupport() {
        SignIn.asUser(stub.port, "contact.user@example.com")
        val form = Robolectric.buildActivity(ContactUsActivity::class.java, run(ContactUsLink("100"), 9)).setup().get()
        assertFalse(form.binding.sendButton.isEnabled)
        form.binding.message.setText("The bag was missing")
        form.binding.sendButton.performClick()
        waitUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val kept = URL("http://127.0.0.1:${stub.port}/stub/support").readText()
        assertTrue(kept, kept.contains("The bag was missing, order = 100") && kept.contains("BAD_ORDER_EXPERIENCE") && kept.contains("contact.user@example.com"))
    }

    @Test
    fun manufacturerOrderLinkShowsTheOrder() {
        SignIn.asUser(stub.port, "order.user@example.com")
        val intent = run(OrderLink("100", isManufacturer = true), 21)
        assertEquals(ManufacturerOrderActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ManufacturerOrderActivity::class.java, intent).setup().get()
        waitOnScreen { findOnScreen("Status: Ready to collect") }
        // The pickup window in the device's time of day, not the server's timestamps.
        val pickup = texts(composeRoot(activity.window.decorView)!!).single { it.startsWith("Pickup: ") }
        assertTrue(pickup, Regex("Pickup: \\d{1,2}:\\d{2}.* – \\d{1,2}:\\d{2}.*").matches(pickup))
    }

    @Test
    fun linksReadBackFromAParcelAsWritten() {
        val links = listOf(
            FavouritesDeepLink(true),
            FlashSalesBucketDeepLink("FLASH"),
            FlashSalesItemDetailDeepLink(ItemId("5"), hashMapOf("utm" to "mail")),
            FlashSalesItemDetailDeepLink(ItemId("6"), null),
            HomeDeepLink(true),
            InvitationDeepLink("inv-1"),
        )
        for (link in links) {
            val parcel = Parcel.obtain()
            link.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val creator = link.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
            assertEquals(link, creator.createFromParcel(parcel) as DeepLink)
            parcel.recycle()
        }
    }

    @Test
    fun itemLinkPassesAWidgetSourceAsTheWidget() {
        val widget = run(ItemLink("12", "widget", null), 18)
        assertEquals(ItemViewActivity::class.java.name, widget.component!!.className)
        assertEquals("Widget", widget.getStringExtra("widget"))
        assertNull(widget.getStringExtra("source"))

        val push = run(ItemLink("12", "push", null), 18)
        assertEquals("push", push.getStringExtra("source"))
        assertNull(push.getStringExtra("widget"))
    }

    @Test
    fun anEmptyItemIdLeadsHomeUndismissibly() {
        val home = run(ItemLink("", null, null), 18)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertFalse(home.getBooleanExtra("dismissible", true))
    }

    @Test
    fun ratingLinkPrefersTheInvitationThenTheOrder() {
        val invitation = run(RatingDeepLink("inv-2", "o-2"), 23)
        assertEquals("inv-2", invitation.getStringExtra("invitationId"))
        assertFalse(invitation.hasExtra("ORDERID"))

        val order = run(RatingDeepLink(null, "o-2"), 23)
        assertEquals(SurpriseBagOrderActivity::class.java.name, order.component!!.className)
        assertEquals(OrderId("o-2"), order.getParcelableExtra<OrderId>("ORDERID"))

        assertEquals(OrderListActivity::class.java.name, run(RatingDeepLink(null, null), 23).component!!.className)
    }

    @Test
    fun flashSaleItemsMatchByItemId() {
        assertEquals(true, ClickHandler(flashSale("1", "A"), 28).invoke(flashSale("1", "B")))
        assertEquals(false, ClickHandler(flashSale("1", "A"), 28).invoke(flashSale("2", "A")))
    }

    private fun flashSale(id: String, name: String): BasicItem {
        val location = """{"address": {"streetAddress": "Main Street 1"}}"""
        return Json { ignoreUnknownKeys = true }.decodeFromString<BasicItem>(
            """{"type": "FLASH_SALES",
               "information": {"type": "MAGIC_BAG", "itemId": "$id", "name": "$name", "coverPicture": {},
                               "displayPrice": {"currency": "DKK", "minorUnits": 3900, "decimals": 2}},
               "store": {"storeId": "10", "storeName": "Bakery", "storeLocation": $location},
               "pickupInterval": {}, "pickupLocation": $location}"""
        )
    }
}
