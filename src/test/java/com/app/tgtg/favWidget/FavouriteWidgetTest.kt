/*
 * Checks the favourites home-screen widget under Robolectric. A shadow AppWidgetManager creates a
 * FavouriteWidgetProvider widget from the loading layout, and the tests poll its rendered views
 * for text. One test marks items 1 and 2 as favourites through the API before adding the widget,
 * then checks which slots are shown and which activity a tap starts. The other adds the widget
 * while signed out, then signs in and sends ACTION_REFRESH to the provider so it redraws.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.createApiService
import app.config.SettingsStore
import app.core.CurrentServerHolder
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The favourites widget, added to the home screen, draws what the stand-in backend answers. */
@RunWith(AppTestRunner::class)
class FavouriteWidgetTest {

    @get:Rule
    val stub = StubServer()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects every TextView's text depth-first, so a check can find a string anywhere in the
     * widget's inflated tree; views that are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the shadow manager paired with the new widget id, because getViewFor needs both.
     */
    private fun addWidget() = shadowOf(AppWidgetManager.getInstance(app)).let { it to it.createWidget(FavouriteWidgetProvider::class.java, R.layout.widget_loading) }

    @Test
    fun showsTheUsersFavouritesAndATapOpensTheItemAsTheWidgetsOpening() {
        SignIn.keepSession()
        runBlocking {
            // Favourites are set at the server before the widget exists, so its first load already
            // sees two items.
            val api = createApiService(CurrentServerHolder(app, SettingsStore))
            api.updateFavorite("1", SetFavoriteRequest(true)).getOrThrow()
            api.updateFavorite("2", SetFavoriteRequest(true)).getOrThrow()
        }
        val (manager, id) = addWidget()
        // Polls until an item name appears, since the widget fills its slots only after loading.
        waitUntil { texts(manager.getViewFor(id)).contains("Surprise Bag") }
        val widget = manager.getViewFor(id)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.widget_slot_2).visibility)
        // Two favourites leave the third slot empty.
        assertEquals(View.GONE, widget.findViewById<View>(R.id.widget_slot_3).visibility)

        // Slot 1 holds item 1, so the started intent carries item_id "1" and enterFrom "Widget".
        widget.findViewById<View>(R.id.widget_item_1).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, opened.component!!.className)
        assertEquals("1", opened.getStringExtra("item_id"))
        assertEquals("Widget", opened.getStringExtra("enterFrom"))
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, opened).setup().get()
        // The opening event is checked only after the item screen has finished loading.
        waitUntil { screen.viewModel.hasLoaded }
        assertTrue(screen.viewModel.eventTrackingManager.events.any { it.name == "ACTION_WIDGET_OPENED" })
    }

    @Test
    fun asksAUserWhoIsNotLoggedInToLogInAndOneWithoutFavouritesToFindSome() {
        val (manager, id) = addWidget()
        // With no session yet, the widget shows the no-credentials title.
        waitUntil { texts(manager.getViewFor(id)).contains(app.getString(R.string.widget_no_credentials_title)) }

        SignIn.keepSession()
        // An explicit broadcast with ACTION_REFRESH makes the provider reload; now signed in but
        // with no favourites, it shows the no-items title.
        app.sendBroadcast(android.content.Intent(app, FavouriteWidgetProvider::class.java).setAction("ACTION_REFRESH"))
        waitUntil { texts(manager.getViewFor(id)).contains(app.getString(R.string.widget_no_items_title)) }
    }
}
