package manufacturer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.payment.PaymentRepository
import repository.UserRepository
import tracking.EventTrackingManager

class AnalyticsTracker(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val paymentRepository: PaymentRepository,
    val userRepository2: UserRepository,
) : ViewModel()
