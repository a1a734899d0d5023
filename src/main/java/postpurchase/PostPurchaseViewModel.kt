/*
 * A view model holding only its four constructor dependencies as public properties, with no
 * methods or state of its own.
 */
package postpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ExperimentManager
import orders.OrderRepository
import tracking.EventTrackingManager

class PostPurchaseViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
