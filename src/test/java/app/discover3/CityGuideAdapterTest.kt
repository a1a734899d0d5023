package app.discover3

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.CityGuide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The city-guide carousel shows each city's name on its card, and a tap on a card reports its city.
 */
@RunWith(AppTestRunner::class)
class CityGuideAdapterTest {

    @Test
    fun cardShowsTheCityAndReportsItsTap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = mutableListOf<CityGuide>()
        val adapter = CityGuideAdapter()
        adapter.cities = listOf(CityGuide("Copenhagen", ""), CityGuide("Aarhus", ""))
        adapter.onCityClick = { clicked += it }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()

        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Aarhus", second.findViewById<TextView>(R.id.cityName)!!.text.toString())
        second.findViewById<android.view.View>(R.id.card)!!.performClick()
        assertEquals(listOf("Aarhus"), clicked.map { it.city })
    }
}
