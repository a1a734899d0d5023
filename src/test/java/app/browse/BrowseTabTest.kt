package app.browse

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.createApiService
import app.config.SettingsStore
import app.core.BrowseTab
import app.core.CurrentServerHolder
import app.discover.adapter.StorePreviewFragment
import app.map.browse.MapFragment
import app.map.browse.MarkerType
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.placeDeviceNearTheStubStores
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.nextStarted
import com.app.tgtg.tap
import com.app.tgtg.texts
import com.app.tgtg.waitOnScreen
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The Browse tab as MainActivity opens it, around a device location near the stand-in backend's
 * stores: the list and its count, search, a favourite, and the map's markers.
 */
@RunWith(AppTestRunner::class)
class BrowseTabTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    private fun open(tab: BrowseTab): MainActivity {
        placeDeviceNearTheStubStores()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("tab", tab.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The clock moves on a frame each turn, so that the list lays out its rebound rows.
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun mapFragment(activity: MainActivity) = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MapFragment>().single()

    private fun list(activity: MainActivity) = activity.requireViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun listShowsTheItemsWithinTheRadiusAndTheirCountAndARowOpensItsItem() {
        val activity = open(BrowseTab.BROWSE)
        // Six of the seven items lie within the default radius of the device's location.
        waitFor { list(activity).adapter?.itemCount == 6 }
        waitFor { activity.requireViewById<TextView>(R.id.itemCount).text.toString() == "6 results" }
        // A tap on a row opens its item.
        waitFor { list(activity).findViewHolderForAdapterPosition(0) != null }
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ItemViewActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun searchNarrowsTheListAndItsCount() {
        val activity = open(BrowseTab.BROWSE)
        waitFor { list(activity).adapter?.itemCount == 6 }
        val searchBox = activity.requireViewById<EditText>(R.id.search_edit_text)
        searchBox.setText("veggie")
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The count is asked for with the same filter as the list.
        waitFor { list(activity).adapter?.itemCount == 1 }
        waitFor { activity.requireViewById<TextView>(R.id.itemCount).text.toString() == "1 results" }
        // The Veggie Bag's pickup, two hours on, names its day and is not drawn as soon.
        waitFor { list(activity).findViewHolderForAdapterPosition(0) != null }
        val window = list(activity).findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.pickup_interval)
        assertTrue(window.text.toString(), window.text.startsWith("Today ") || window.text.startsWith("Tomorrow "))
        assertEquals(activity.getColor(com.app.tgtg.common.R.color.colorText), window.currentTextColor)
    }

    @Test
    fun filterScreenOpenedFromTheFilterButtonNarrowsTheListToAvailableItems() {
        val activity = open(BrowseTab.BROWSE)
        waitFor { list(activity).adapter?.itemCount == 6 }
        activity.requireViewById<android.view.View>(R.id.filter_button).performClick()
        waitFor { activity.findViewById<CheckBox>(R.id.stockOnly) != null }
        activity.requireViewById<CheckBox>(R.id.stockOnly).isChecked = true
        activity.requireViewById<android.view.View>(R.id.applyButton).performClick()
        // Back on the list, two sold-out items are left out.
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 4 }

        // The system's back on the filter screen goes back to the list too, not out of the app.
        activity.requireViewById<android.view.View>(R.id.filter_button).performClick()
        waitFor { activity.findViewById<CheckBox>(R.id.stockOnly) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView) != null }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun sortSheetOpenedFromTheSortIconOrdersTheListByPrice() {
        val activity = open(BrowseTab.BROWSE)
        waitFor { list(activity).adapter?.itemCount == 6 }
        // The bar names the sort option in force.
        val label = activity.requireViewById<android.view.View>(R.id.sortBar).requireViewById<TextView>(R.id.label)
        assertEquals("Relevance", label.text.toString())
        activity.requireViewById<android.view.View>(R.id.icon).performClick()
        val sheet = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SearchFilterBottomSheet>().singleOrNull() }
        waitFor { sheet()?.view != null }
        val options = sheet()!!.requireView() as android.view.ViewGroup
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.single { it.text == "Price" }.performClick()
        // The cheapest item, the flash sale, comes first, in its countdown row.
        waitFor {
            list(activity).findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.item_name)?.text?.toString() == "Evening Flash Sale"
        }
        assertEquals("Price", label.text.toString())
    }

    @Test
    fun heartOnARowMakesTheItemAFavouriteOnTheServer() {
        val activity = open(BrowseTab.BROWSE)
        // The tab's first loads (the page and its count) are over before the tap, so the row
        // tapped is the one that stays.
        waitFor { activity.requireViewById<TextView>(R.id.itemCount).text.toString() == "6 results" }
        val settled = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > settled && list(activity).findViewHolderForAdapterPosition(0) != null }
        val heart = list(activity).findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<FavoriteIconView>(R.id.favorite_icon)
        heart.performClick()
        // The heart turns on at the tap, before the server has answered.
        assertTrue(heart.isFavorite)
        val api = createApiService(CurrentServerHolder(RuntimeEnvironment.getApplication(), SettingsStore))
        // The nearest item, the first row, is item 1.
        waitFor { runBlocking { api.getItem("1", ItemRequest(), null, null).getOrThrow().favorite } }
        waitFor { list(activity).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<FavoriteIconView>(R.id.favorite_icon)?.isFavorite == true }
    }

    @Test
    fun mapDrawsAMarkerForEachStoreAroundTheUserAndFollowsChangedMarkers() {
        val activity = open(BrowseTab.MAP)
        val map = { mapFragment(activity) }
        // The tab shown is styled selected (green), the other not (silver).
        val tabs = activity.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        val titleColour = { position: Int -> tabs.getTabAt(position)!!.customView!!.findViewById<TextView>(R.id.title).currentTextColor }
        waitFor { titleColour(1) == activity.getColor(R.color.tgtg_primary_green) && titleColour(0) == activity.getColor(R.color.tgtg_silver) }
        waitFor { runCatching { map().markers.size == 3 }.getOrDefault(false) }
        val fragment = map()
        val a = LatLngInfo(55.68, 12.57)
        val b = LatLngInfo(55.69, 12.58)
        val c = LatLngInfo(55.70, 12.55)
        assertEquals(setOf(a, b, c), fragment.mapAdapter.markerIcons.keys)

        // A marker whose type changed is drawn again; one no longer there is removed.
        val iconOfA = fragment.mapAdapter.markerIcons[a]
        val d = LatLngInfo(55.71, 12.60)
        fragment.mapViewModel.markersLiveData.value = mapOf(a to MarkerType.CLUSTER, c to MarkerType.STORE_PLAIN, d to MarkerType.ICON)
        assertEquals(setOf(a, c, d), fragment.mapAdapter.markerIcons.keys)
        assertEquals(mapOf(a to MarkerType.CLUSTER, c to MarkerType.STORE_PLAIN, d to MarkerType.ICON), fragment.markers)
        assertNotSame(iconOfA, fragment.mapAdapter.markerIcons[a])

        // A tap on a store's marker opens the store's preview.
        fragment.mapAdapter.onMarkerClick!!.invoke(c)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.findFragmentByTag(StorePreviewFragment.TAG) is StorePreviewFragment)
    }

    @Test
    fun aStoresMarkerListsItsItemCardsInTheSheetAndACardOpensTheItem() {
        val activity = open(BrowseTab.MAP)
        val map = { mapFragment(activity) }
        waitFor { runCatching { map().markers.size == 3 }.getOrDefault(false) }
        map().mapAdapter.onMarkerClick!!.invoke(LatLngInfo(55.70, 12.55))

        // The sheet lists the store's two items as cards: name, pickup day and window, price.
        val sheet = map().binding!!.bottomSheet
        val card = waitOnScreen { composeRoot(sheet)?.let { find(it, "Veggie Bag") } }
        val shown = texts(composeRoot(sheet)!!)
        assertTrue(shown.containsAll(listOf("Bread Bag", "Veggie Bag", "DKK30.00")))
        assertTrue(shown.any { it.startsWith("Wednesday ") })
        tap(card)
        val next = nextStarted(activity)
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
    }
}
