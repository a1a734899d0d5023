package com.app.tgtg.model.local

import map.LocationErrorReason

/** The errors a screen shows in its error view, each with its own text and action. */
sealed class GenericErrors {
    object Offline : GenericErrors()
    object Generic : GenericErrors()
    object LocationServiceNotAvailable : GenericErrors()
    object NoLocationSelected : GenericErrors()
    data class LocationNotAvailable(val reason: LocationErrorReason) : GenericErrors()
    class UnknownError(val onRetry: () -> Unit) : GenericErrors()
}
