/*
 * Opens real screens through Robolectric against the StubServer, then waits through waitOnScreen
 * for texts and views to show in any window. Two tests collect orders 100 and 101 from
 * SurpriseBagOrderActivity and read the result from the API, the local order store or the user.
 * Three tests open the profile tab's loyalty card sheet for a user whose card is seeded with a
 * stamp count. Every controller goes into opened so closeScreens can tear it down, and the default
 * locale is restored because openLoyaltySheet changes it for the whole process.
 */
package app.loyalty

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.R
import android.widget.SeekBar
import android.widget.TextView
import app.api.ApiService
import app.auth.TokenManager
import app.core.BrowseTab
import app.di.AppComponent
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.findOnScreen
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.response.LoyaltyCardResponse
import com.app.tgtg.tap
import com.app.tgtg.waitOnScreen
import com.app.tgtg.windows
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import java.util.Locale

/**
 * The collect sheet of the order screen (a slide to the end redeems the order at the stub, then the
 * confirmation shows) and the profile's loyalty card sheet (its 9th purchase and the kg/lb rule).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sheet's close icon draws only on native graphics
class LoyaltyTest {

    @get:Rule
    val stub = StubServer()

    /**
     * A getter, so the component is read from the current application each time it is used.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
    /**
     * Captured when the test instance is created, before any test changes the locale.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * Controllers in the order they were built; closeScreens ends them newest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Closes the screens a test opened, with the sheets over them, and puts the region back. */
    @After
    fun closeScreens() {
        // Destroying the last screen first keeps screens opened over others from outliving them.
        // Idling then runs the callbacks the teardown posted.
        opened.reversed().forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
        Locale.setDefault(defaultLocale)
    }

    /**
     * Checks the windows in the order windows() returns them and gives the first matching view, or
     * null.
     */
    private fun <T : View> view(type: Class<T>, match: (T) -> Boolean = { true }): T? =
        windows().firstNotNullOfOrNull { findView(it, type, match) }

    private fun <T : View> findView(view: View, type: Class<T>, match: (T) -> Boolean): T? {
        // A view matches only if it has the type, isShown (it and every ancestor visible and
        // attached) and passes match. Otherwise the children are searched depth first.
        if (type.isInstance(view) && view.isShown && match(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), type, match)?.let { return it }
        return null
    }

    /**
     * The text must be equal, so 100 doesn't match a text that only contains it.
     */
    private fun shown(text: String) = view(TextView::class.java) { it.text.toString() == text }

    @Test
    fun slidingTheCollectSheetToTheEndRedeemsTheOrderAndConfirms() {
        // Stores tokens so the order screen's requests go out for a signed-in user.
        runBlocking { TokenManager().storeTokens(3600, "access", "refresh") }
        val intent = Intent(RuntimeEnvironment.getApplication(), SurpriseBagOrderActivity::class.java)
            .putExtra("ORDERID", OrderId("100"))
        opened.add(Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup())
        tap(waitOnScreen { findOnScreen("Collect") })
        waitOnScreen { shown("Quantity: 2") }
        waitOnScreen { shown("100") }
        val slider = waitOnScreen { view(SeekBar::class.java) }
        // Setting progress does not lift a finger, so onStopTrackingTouch is called through the
        // shadow's listener, as at the end of a real drag.
        slider.progress = slider.max
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        waitOnScreen { shown("Collected. Enjoy your food!") }
        val api = component.apiServiceProvider.get() as ApiService
        // Both the server's order and the locally stored order must be REDEEMED.
        assertEquals(OrderState.REDEEMED, runBlocking { api.getOrder("100").getOrThrow().order.state })
        assertEquals(OrderState.REDEEMED, runBlocking { AppComponent.orderDao(component).findOrder("100")?.state })
    }

    @Test
    fun anOrderThatEarnsASpecialRewardShowsItOnceCollected() {
        runBlocking { TokenManager().storeTokens(3600, "access", "refresh") }
        val intent = Intent(RuntimeEnvironment.getApplication(), SurpriseBagOrderActivity::class.java)
            .putExtra("ORDERID", OrderId("101"))
        opened.add(Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup())
        tap(waitOnScreen { findOnScreen("Collect") })
        // This order is collected with a tap button rather than the slider.
        waitOnScreen { shown("Tap to collect") }.performClick()
        // The reward view is found by its id, since it is a ComposeView and not a text.
        waitOnScreen { view(ComposeView::class.java) { it.id == R.id.specialRewardView } }
        val users = component.userRepositoryProvider.get() as UserRepository
        assertEquals(true, users.getUser().specialRewardsEnabled)
    }

    private fun openLoyaltySheet(stamps: Int, locale: Locale = defaultLocale) {
        runBlocking { TokenManager().storeTokens(3600, "access", "refresh") }
        // Only the stamp count changes between tests; the other card fields stay the same.
        val loyaltyCard = LoyaltyCardResponse(stamps, Price("EUR", 2, 1000), null, false)
        (component.userRepositoryProvider.get() as UserRepository).signedIn(UserData(userId = "1", mobileUserLoyaltyCard = loyaltyCard))
        // The tab extra opens MainActivity on the profile tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", BrowseTab.PROFILE.name)
        opened.add(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
        val card = waitOnScreen { findOnScreen("Loyalty card") }
        // The region picks the sheet's units (settings.UserPreferences).
        Locale.setDefault(locale)
        tap(card)
    }

    @Test
    fun theNinthPurchaseShowsTheUnlockedCardWithTheFoodSavedInKilograms() {
        // Nine stamps and the UK locale: the unlocked card, with the food saved in kilograms.
        openLoyaltySheet(9, Locale.UK)
        waitOnScreen { findOnScreen("You unlocked your reward!") }
        waitOnScreen { findOnScreen("Together your purchases saved 22.5 kg of food.") }
        waitOnScreen { findOnScreen("Learn how") }
        // Once the celebration has played, the sheet shows the full card.
        waitOnScreen { composeRoot(windows().last())?.let { find(it, "9 stamps collected") } }
    }

    @Test
    fun imperialUnitsShowTheFoodSavedInPounds() {
        openLoyaltySheet(9, Locale.US)
        // 49.6 lb is 22.5 kg in pounds (22.5 × 2.2046 ≈ 49.6), so only the unit differs from the
        // UK test.
        waitOnScreen { findOnScreen("Together your purchases saved 49.6 lb of food.") }
    }

    @Test
    fun beforeTheNinthPurchaseTheCardAsksForMore() {
        openLoyaltySheet(4)
        // Four stamps fall short of the ninth purchase, so the card asks for more orders.
        waitOnScreen { findOnScreen("Your 9th purchase earns a reward") }
        waitOnScreen { findOnScreen("Order now") }
        // Checked once, not waited for, after both texts above have shown, so the unlocked title
        // is missing from a sheet that has already drawn.
        assertEquals(null, findOnScreen("You unlocked your reward!"))
    }
}
