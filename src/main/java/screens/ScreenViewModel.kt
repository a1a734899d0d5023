/*
 * A view model that holds the order repository and an event tracker, with no body.
 */
package screens

import androidx.lifecycle.ViewModel
import orders.OrderRepository
import tracking.EventTrackingManager

class ScreenViewModel(
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
