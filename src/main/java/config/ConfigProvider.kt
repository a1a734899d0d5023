package config

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ExperimentManager
import orders.OrderRepository
import repository.UserRepository
import tracking.EventTrackingManager

class ConfigProvider(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val orderRepository: OrderRepository,
    val experimentManager: ExperimentManager,
    val userRepository: UserRepository,
) : ViewModel()
