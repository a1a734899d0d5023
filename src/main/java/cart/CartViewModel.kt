/*
 * An AndroidViewModel with no behaviour of its own; it only hands its callers what it was
 * constructed with.
 */
package cart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.coroutine.ContactUsRepository
import app.order.room.OrderItemDao
import data.AppDispatchers
import orders.OrderRepository
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * Every constructor argument except application is a public property; application goes only to
 * AndroidViewModel.
 */
class CartViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val cartDao: OrderItemDao,
    val eventTrackingManager: EventTrackingManager,
    val contactUsRepository: ContactUsRepository,
    val userRepository: UserRepository,
    val appDispatchers: AppDispatchers,
) : AndroidViewModel(application)
