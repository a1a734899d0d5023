package app.map.browse

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.badge.ui.CallbackDispatcher
import app.browse.BaseTabFragment
import app.browse.bottomsheet.ErrorInfo
import app.browse.bottomsheet.MapSheetData
import app.core.BrowseTab
import app.databinding.MapBinding
import app.databinding.MapBottomSheetBinding
import app.discover.adapter.StorePreviewFragment
import app.discover.BrowseViewModel
import app.filter.FilterViewModel
import app.mapkit.google.GoogleMapAdapter
import app.navigation.Navigator
import coil.imageLoader
import coil.request.ImageRequest
import items.ItemScreenResolver
import com.app.tgtg.R
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pricing.PriceFormatter
import utils.defaultRadius

/**
 * The browse tab's map page: the clusters and stores around the camera that match the search
 * state, and a bottom sheet with the items of the tapped store. The camera starts at the user;
 * each stop of the camera loads its area again.
 */
class MapFragment : BaseTabFragment() {

    override val tab = BrowseTab.MAP

    val mapViewModel: BrowseViewModel by activityViewModels()
    val filterViewModel: FilterViewModel by activityViewModels()

    var binding: MapBinding? = null
    lateinit var mapAdapter: GoogleMapAdapter

    /** The markers on the map, by position. */
    val markers: MutableMap<LatLngInfo, MarkerType> = LinkedHashMap()

    /** When the user's location was last asked for, and what it was. */
    var requestTime: Long? = null
    var userCoordinates: LatLngInfo? = null
    val currentLocation = Location("")

    /** The user moved the camera away from their location. */
    var hasMovedCamera = false

    val loadingIndicator
        get() = binding!!.loadingIndicator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MapBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.mapView.onCreate(savedInstanceState)
        mapAdapter = GoogleMapAdapter(binding.mapView)
        markers.clear()
        mapAdapter.onCameraIdle = { updateClusters(false) }
        mapAdapter.onMarkerClick = { position -> onMarkerClicked(position) }

        mapViewModel.mapDataLiveData.observe(viewLifecycleOwner, ClusterMarkerObserver(this, 0))
        mapViewModel.markersLiveData.observe(viewLifecycleOwner, ClusterMarkerObserver(this, 1))
        mapViewModel.sheetState.observe(viewLifecycleOwner) { binding.bottomSheet.sheetData = it }
        mapViewModel.mapError.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) loadingIndicator.hide()
        }
        binding.bottomSheet.onItemCardClicked = ItemIdCallback(this, 0)
        binding.bottomSheet.onHeaderClicked = { store -> openStorePreview(store.storeId) }
        binding.bottomSheet.onSheetHidingCompleted = { mapViewModel.sheetState.value = null }

        launch(block = RefreshLocationContinuation(this))
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
        if (mapViewModel.mapNeedsUpdate) {
            updateClusters(true)
        }
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding?.mapView?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch(block = block)

    /** The user's location, or null when it can't be had. */
    suspend fun fetchLocation(): LatLngInfo? = mapViewModel.locationManager.getLocation()

    fun moveCameraToUser() {
        val target = userCoordinates ?: return
        mapAdapter.moveCamera(target, GoogleMapAdapter.DEFAULT_ZOOM)
    }

    /**
     * Loads the clusters of the area the camera shows; close in, each store is drawn on its own.
     * forceRefresh also empties the sheet, which then fills again from the new data.
     */
    fun updateClusters(forceRefresh: Boolean) {
        val binding = binding ?: return
        if (forceRefresh) {
            mapViewModel.sheetState.value = null
        }
        binding.emptyState.visibility = View.GONE
        loadingIndicator.show()
        val (southWest, northEast) = mapAdapter.visibleBounds()
        // In full detail the map shows the stores within the list's radius, as the list does.
        mapViewModel.loadMapClusters(southWest, northEast, defaultRadius(), mapAdapter.zoom >= FULL_DETAIL_ZOOM)
    }

    /** The filter or location changed: asks for the location again and loads the area. */
    fun updateMarkers() {
        if (binding == null) return
        launch(block = FetchLocationContinuation(this))
        updateClusters(true)
    }

    /** Shows the tapped store's items again from the map's latest data. */
    fun updateBottomSheet() {
        val selection = binding?.bottomSheet?.sheetData?.selection ?: return
        val items = mapViewModel.mapDataHolder.filteredItems.orEmpty().filter { it.store.storeId == selection.storeId }
        mapViewModel.sheetState.value = MapSheetData(items.size, listOf(items), selection)
    }

    fun showEmptyState(errorInfo: ErrorInfo) {
        val binding = binding ?: return
        binding.emptyTitle.text = errorInfo.title
        binding.emptySubtitle.text = errorInfo.subTitle
        binding.emptyButton.text = errorInfo.buttonText
        binding.emptyButton.setOnClickListener { errorInfo.onButtonClicked() }
        binding.emptyState.visibility = View.VISIBLE
    }

    /** A store marker: the store's logo once loaded, until then the plain marker. */
    fun addStoreMarker(position: LatLngInfo, logoUrl: String?, selected: Boolean) {
        addPlainStoreMarker(position, selected)
        if (logoUrl.isNullOrEmpty()) return
        val context = requireContext()
        val request = ImageRequest.Builder(context)
            .data(logoUrl)
            // The loaded logo replaces the plain marker while the place still has one (CallbackDispatcher 15).
            .target { drawable -> CallbackDispatcher(15, this, position).invoke(drawable.toBitmap()) }
            .build()
        context.imageLoader.enqueue(request)
    }

    fun addPlainStoreMarker(position: LatLngInfo, selected: Boolean) {
        val marker = MapBottomSheetBinding.inflate(layoutInflater)
        marker.ivMarker.setImageResource(R.drawable.ic_map_icon_marker)
        marker.root.isSelected = selected
        mapAdapter.addMarker(position, marker.root, requireContext())
    }

    /** An item marker shows the price of the first item there. */
    fun addItemMarker(position: LatLngInfo, items: List<BasicItem>) {
        val marker = MapBottomSheetBinding.inflate(layoutInflater)
        marker.tvMarker.text = PriceFormatter.formatPrice(items.firstOrNull()?.information?.displayPrice, 1)
        mapAdapter.addMarker(position, marker.root, requireContext())
    }

    /** Opens the item of the sheet's card on its item screen. */
    fun openItem(itemId: ItemId) {
        val item = binding?.bottomSheet?.sheetData?.items.orEmpty().flatten()
            .firstOrNull { it.information.itemId == itemId } ?: return
        Navigator.openItem(ItemScreenResolver.activityClassFor(item), requireActivity(), itemId, null, "MAP", screenName = SCREEN_NAME)
    }

    /** The store's preview sheet, over the map. */
    private fun openStorePreview(storeId: String) {
        StorePreviewFragment.newInstance(StoreId(storeId), openedFrom = SCREEN_NAME)
            .show(childFragmentManager, StorePreviewFragment.TAG)
    }

    /** A cluster zooms in on itself; a store opens its preview, and its items in the sheet below. */
    private fun onMarkerClicked(position: LatLngInfo) {
        if (markers[position] == MarkerType.CLUSTER) {
            hasMovedCamera = true
            mapAdapter.moveCamera(position, mapAdapter.zoom + 2)
            return
        }
        val items = mapViewModel.markerDataFor(position)
        val store = items.firstOrNull()?.store ?: return
        mapViewModel.sheetState.value = MapSheetData(items.size, listOf(items), store)
        openStorePreview(store.storeId)
    }

    companion object {
        /** From this zoom on, each store is drawn on its own. */
        const val FULL_DETAIL_ZOOM = 13f
        private const val SCREEN_NAME = "Screen_Map"
    }
}
