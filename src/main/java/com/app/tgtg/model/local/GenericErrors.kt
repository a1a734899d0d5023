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
    /** Nothing matches the search and filters; onReset clears the filters. */
    class NoResultWithDiscoverSearchAndFilters(val onReset: () -> Unit) : GenericErrors()
    /** Nothing matches the search; onReset clears it. */
    class NoResultWithDiscoverSearch(val onReset: () -> Unit) : GenericErrors()
    object NoResultsWithCurrentLocation : GenericErrors()
}
