/*
 * A ViewModel that only keeps the API wrapper, user repository, location manager and event tracker
 * it is given.
 */
package location

import androidx.lifecycle.ViewModel
import data.ApiWrapper
import repository.UserRepository
import tracking.EventTrackingManager

class LocationApiRepository(
    val apiWrapper: ApiWrapper,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
