/*
 * A view model with no body: its twelve constructor dependencies, spanning users, orders,
 * location, notifications, experiments, tracking, search state, resources, profile and prices, are
 * each kept as a public property, and nothing in this class uses them.
 */
package push

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.core.ExperimentManager
import app.coroutine.OrderApi
import app.coroutine.ProfileRepository
import core.SearchState
import data.AppDispatchers
import location.LocationManager
import orders.OrderRepository
import pricing.PriceRepository
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

/**
 * Every parameter is a val, so callers reach these dependencies directly through the instance.
 */
class PushCoordinator(
    val appDispatchers: AppDispatchers,
    val userRepository: UserRepository,
    val orderApi: OrderApi,
    val locationManager: LocationManager,
    val orderRepository: OrderRepository,
    val notificationManager: NotificationManagerCompat,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager,
    val searchState: SearchState,
    val resourceProvider: ResourceProvider,
    val profileRepository: ProfileRepository,
    val priceRepository: PriceRepository,
) : ViewModel()
