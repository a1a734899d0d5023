/*
 * Exposes the order and user repositories and the event tracker as public properties, with no
 * logic.
 */
package accountsettings

import androidx.lifecycle.ViewModel
import orders.OrderRepository
import repository.UserRepository
import tracking.EventTrackingManager

class AccountSettingsViewModel(
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
