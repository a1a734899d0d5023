/*
 * A view model that only keeps what it is built with as public properties, with no logic of its
 * own.
 */
package orderreward

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.order.room.OrderItemDao
import orders.OrderRepository
import tracking.EventTrackingManager

class OrderRewardViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    val cartDao: OrderItemDao,
    val apiService: ApiService,
) : ViewModel()
