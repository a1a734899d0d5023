package camera

/** The ready Google map that a map screen's map-ready callback hands on (app.dispatch.ActionDispatcher kind 2). */
typealias CameraUpdateWrapper = com.google.android.gms.maps.GoogleMap
