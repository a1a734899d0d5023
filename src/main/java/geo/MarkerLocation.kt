package geo

/** A map marker's position, Google Maps' own LatLng. */
typealias MarkerLocation = com.google.android.gms.maps.model.LatLng
