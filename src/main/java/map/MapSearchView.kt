package map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import databinding.MapSearchViewBinding
import java.io.IOException

/**
 * The place search over a map (MapPresenter's view): the text typed is looked up as a place name,
 * and a place picked from the results moves the map's camera there. The map comes once it is
 * ready (app.dispatch.ActionDispatcher kind 2, which also adds the search's listeners).
 */
class MapSearchView(context: Context) : FrameLayout(context) {

    val binding = MapSearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The search field's text watchers are in; they are added once. */
    var listenersAttached = false

    var map: GoogleMap? = null
        private set

    /** The places found for the search text, in the result list's order. */
    var results: List<Address> = emptyList()
        private set

    fun setupMap(map: GoogleMap) {
        this.map = map
    }

    /** Lists the places whose name matches [query]; none for a blank query or without a geocoder. */
    fun search(query: String) {
        results = if (query.isBlank()) emptyList() else try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocationName(query, MAX_RESULTS).orEmpty()
        } catch (e: IOException) {
            emptyList()
        }
        binding.searchLayout.resultList.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_list_item_1,
            results.map { it.getAddressLine(0) ?: it.featureName.orEmpty() },
        )
    }

    /** Moves the camera to the place at [position] of the results and closes the search. */
    fun showResult(position: Int) {
        val place = results.getOrNull(position) ?: return
        map?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(place.latitude, place.longitude)))
        binding.searchLayout.searchField.clearFocus()
    }

    companion object {
        private const val MAX_RESULTS = 5
    }
}
