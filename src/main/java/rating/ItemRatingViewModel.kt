/*
 * A view model that holds only its user repository and tracking manager as properties.
 */
package rating

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class ItemRatingViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
