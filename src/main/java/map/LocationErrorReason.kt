package map

/** Where a location lookup failed: each caller passes its own code, which the error report carries. */
data class LocationErrorReason(val code: Int)
