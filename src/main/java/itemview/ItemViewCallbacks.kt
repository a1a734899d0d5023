package itemview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ImpressionHelper
import app.payment.PaymentRepository
import appcontext.ContextHolder
import data.ItemStateRepository
import location.LocationManager
import repository.ItemRepository
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class ItemViewCallbacks(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    val resourceProvider: ResourceProvider,
    val contextHolder: ContextHolder,
    val paymentRepository: PaymentRepository,
    val itemStateRepository: ItemStateRepository,
    val impressionHelper: ImpressionHelper,
) : ViewModel()
