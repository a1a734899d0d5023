/*
 * Robolectric tests that drive the links in two ways: a URI is sent to DeepLinkActivity as a view
 * intent, or a link object is run through ClickHandler directly. Each test then checks the next
 * started intent's target class and extras. Only the contact and order tests sign in with
 * SignIn.asUser against the StubServer, and then read the result back from the stub or from the
 * screen. The session is set up before any activity is built.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.core.BrowseTab
import app.deeplink.ContactUsLink
import app.deeplink.OrderLink
import app.navigation.Navigator
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.findOnScreen
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.nextStarted
import com.app.tgtg.texts
import com.app.tgtg.waitOnScreen
import com.app.tgtg.waitUntil
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The deep links that ClickHandler runs (favourites, invitation, hidden stores, flash sales, home) reach their screens from DeepLinkActivity for a logged-in
 * user; the contact link's form reaches support; a manufacturer order link shows the order.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the order screen's back bar icon draws only on native graphics
class ClickHandlerTest {

    /**
     * The rule gives each test a running StubServer; its port goes to SignIn.asUser and to the
     * support read-back.
     */
    @get:Rule
    val stub = StubServer()

    /**
     * Builds DeepLinkActivity with an ACTION_VIEW intent for the URI, runs it through setup, and
     * returns the intent it started next.
     */
    private fun open(uri: String): Intent =
        nextStarted(Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get())

    /**
     * Runs ClickHandler with the given link and kind on a plain Activity and returns the intent it
     * started; that intent is not launched, so a test builds its target itself.
     */
    private fun run(link: Any, kind: Int): Intent {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ClickHandler is called like a function, with the activity it starts from.
        ClickHandler(link, kind).invoke(activity)
        return nextStarted(activity)
    }

    @Test
    fun deepLinksReachTheirScreens() {
        SignIn.keepSession()
        val favourites = open("com.app.tgtg://stores/favorites")
        assertEquals(MainActivity::class.java.name, favourites.component!!.className)
        // The favourites link lands on MainActivity with the tab extra set to the FAVORITES name.
        assertEquals(BrowseTab.FAVORITES.name, favourites.getStringExtra(Navigator.EXTRA_TAB))

        val invitation = open("com.app.tgtg://invitation?invitation_external_id=inv-7")
        assertEquals(SurpriseBagOrderActivity::class.java.name, invitation.component!!.className)
        // The invitation_external_id query value is passed on unchanged under
        // invitationFromDeeplink.
        assertEquals("inv-7", invitation.getStringExtra("invitationFromDeeplink"))

        val unlock = open("com.app.tgtg://unlock/hidden?code=GARDEN")
        assertEquals(HiddenStoresActivity::class.java.name, unlock.component!!.className)
        // The unlock link's code query value, GARDEN, is passed on as the code extra.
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
        // item_id "3" arrives as a parcelable ItemId, while the map holds only utm=mail, so
        // item_id is not repeated among the other query parameters.
        assertEquals(ItemId("3"), item.getParcelableExtra<ItemId>("item_id"))
        assertEquals(hashMapOf("utm" to "mail"), item.getSerializableExtra("deeplinkParametersMap"))

        val home = open("com.app.tgtg://root?from_widget=true")
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // from_widget=true shows up as dismissible true; with false as the default, a missing
        // extra fails the check.
        assertTrue(home.getBooleanExtra("dismissible", false))
    }

    @Test
    fun contactLinksFormReachesSupport() {
        SignIn.asUser(stub.port, "contact.user@example.com")
        val form = Robolectric.buildActivity(ContactUsActivity::class.java, run(ContactUsLink("100"), 9)).setup().get()
        // Send stays disabled until a message is typed.
        assertFalse(form.binding.sendButton.isEnabled)
        form.binding.message.setText("The bag was missing")
        form.binding.sendButton.performClick()
        waitUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // Reads back what the stub kept at its support endpoint: the message with ", order = 100"
        // appended, the reason BAD_ORDER_EXPERIENCE and the signed-in user's email.
        val kept = URL("http://127.0.0.1:${stub.port}/stub/support").readText()
        assertTrue(kept, kept.contains("The bag was missing, order = 100") && kept.contains("BAD_ORDER_EXPERIENCE") && kept.contains("contact.user@example.com"))
    }

    @Test
    fun manufacturerOrderLinkShowsTheOrder() {
        SignIn.asUser(stub.port, "order.user@example.com")
        // With isManufacturer set, kind 21 starts ManufacturerOrderActivity, which is then built
        // from that same intent.
        val intent = run(OrderLink("100", isManufacturer = true), 21)
        assertEquals(ManufacturerOrderActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ManufacturerOrderActivity::class.java, intent).setup().get()
        // Waits until the order's status text appears before reading the pickup line.
        waitOnScreen { findOnScreen("Status: Ready to collect") }
        // The pickup window in the device's time of day, not the server's timestamps.
        val pickup = texts(composeRoot(activity.window.decorView)!!).single { it.startsWith("Pickup: ") }
        // Matches, for example, "Pickup: 9:30 – 11:00" or "Pickup: 9:30 AM – 11:00 AM": each time
        // has one or two hour digits and two minute digits, and any text may follow it.
        assertTrue(pickup, Regex("Pickup: \\d{1,2}:\\d{2}.* – \\d{1,2}:\\d{2}.*").matches(pickup))
    }
}
