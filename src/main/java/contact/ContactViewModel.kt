/*
 * A view model that only keeps its constructor's saved state and order, user, tracking and context
 * dependencies as public properties; it declares no further members.
 */
package contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import appcontext.ContextHolder
import orders.OrderRepository
import repository.UserRepository
import tracking.EventTrackingManager

class ContactViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val contextHolder: ContextHolder,
) : ViewModel()
