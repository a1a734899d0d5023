package app.mapkit.google

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.pow

/**
 * The map page's markers and camera on a Google MapView. It keeps its own record of the markers
 * (position to icon) and of the camera, and draws them on the map once the map is ready, so the
 * page works the same before the map has loaded and where Google Play services are missing.
 */
class GoogleMapAdapter(private val mapView: MapView) {

    private var googleMap: GoogleMap? = null

    /** Each marker's icon, and the map's marker for it while the map is ready. */
    val markerIcons = LinkedHashMap<LatLngInfo, Bitmap>()
    private val mapMarkers = HashMap<LatLngInfo, Marker>()

    var cameraTarget: LatLngInfo = LatLngInfo(0.0, 0.0)
        private set
    var zoom: Float = DEFAULT_ZOOM
        private set

    /** Told when the camera stops after a move, and when a marker is tapped. */
    var onCameraIdle: (() -> Unit)? = null
    var onMarkerClick: ((LatLngInfo) -> Unit)? = null

    init {
        mapView.getMapAsync { map ->
            googleMap = map
            map.setOnCameraIdleListener {
                val target = map.cameraPosition.target
                cameraTarget = LatLngInfo(target.latitude, target.longitude)
                zoom = map.cameraPosition.zoom
                onCameraIdle?.invoke()
            }
            map.setOnMarkerClickListener { marker ->
                (marker.tag as? LatLngInfo)?.let { onMarkerClick?.invoke(it) }
                true
            }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(cameraTarget.latitude, cameraTarget.longitude), zoom))
            markerIcons.forEach { (position, icon) -> drawMarker(position, icon) }
        }
    }

    /** Adds a marker at position drawn as view, which is measured and drawn at its own size. */
    fun addMarker(position: LatLngInfo, view: View, context: Context) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        val width = view.measuredWidth.coerceAtLeast(1)
        val height = view.measuredHeight.coerceAtLeast(1)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        addMarker(position, bitmap, context)
    }

    /** Adds a marker at position with bitmap as its icon, in place of one already there. */
    fun addMarker(position: LatLngInfo, bitmap: Bitmap, context: Context) {
        mapMarkers.remove(position)?.remove()
        markerIcons[position] = bitmap
        drawMarker(position, bitmap)
    }

    fun removeMarker(position: LatLngInfo) {
        markerIcons.remove(position)
        mapMarkers.remove(position)?.remove()
    }

    private fun drawMarker(position: LatLngInfo, icon: Bitmap) {
        val map = googleMap ?: return
        map.addMarker(
            MarkerOptions()
                .position(LatLng(position.latitude, position.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(icon))
        )?.let {
            it.tag = position
            mapMarkers[position] = it
        }
    }

    /** Centres the camera on target at zoom. */
    fun moveCamera(target: LatLngInfo, zoom: Float) {
        cameraTarget = target
        this.zoom = zoom
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(target.latitude, target.longitude), zoom))
        onCameraIdle?.invoke()
    }

    /**
     * The south-west and north-east corners of what the camera shows: the map's own region when
     * ready, else the square the zoom level spans around the target.
     */
    fun visibleBounds(): Pair<LatLngInfo, LatLngInfo> {
        googleMap?.projection?.visibleRegion?.latLngBounds?.let {
            return LatLngInfo(it.southwest.latitude, it.southwest.longitude) to
                LatLngInfo(it.northeast.latitude, it.northeast.longitude)
        }
        val halfSpan = 180.0 / 2.0.pow(zoom.toDouble())
        return LatLngInfo(cameraTarget.latitude - halfSpan, cameraTarget.longitude - halfSpan) to
            LatLngInfo(cameraTarget.latitude + halfSpan, cameraTarget.longitude + halfSpan)
    }

    companion object {
        const val DEFAULT_ZOOM = 11f
    }
}
