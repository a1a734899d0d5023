package support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.coroutine.ContactUsRepository
import app.order.room.OrderItemDao
import orders.OrderRepository
import tracking.EventTrackingManager

class SupportViewModel(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val contactUsRepository: ContactUsRepository,
    val orderRepository: OrderRepository,
    val cartDao: OrderItemDao,
) : ViewModel()
