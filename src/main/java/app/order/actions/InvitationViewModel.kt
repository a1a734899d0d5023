package app.order.actions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ExperimentManager
import app.coroutine.OrderApi
import app.coroutine.RewardsStore
import app.order.room.OrderItemDao
import app.order.room.OrderStatusDao
import coupons.CouponRepository
import orders.OrderRepository
import pricing.PriceRepository
import repository.UserRepository
import tracking.EventTrackingManager

class InvitationViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val orderApi: OrderApi,
    val rewardsStore: RewardsStore,
    val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager,
    val couponRepository: CouponRepository,
    val favoriteDao: OrderStatusDao,
    val cartDao: OrderItemDao,
    val priceRepository: PriceRepository,
) : ViewModel()
