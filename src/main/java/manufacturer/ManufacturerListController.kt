/*
 * A view model that only keeps what it is built with: the application, the saved state, and the
 * payment, helper, event tracking and experiment services, the last five as public properties.
 */
package manufacturer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.core.ExperimentManager
import app.payment.PaymentRepository
import helpers.ManufacturerHelper
import tracking.EventTrackingManager

class ManufacturerListController(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val manufacturerHelper: ManufacturerHelper,
    val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager,
) : AndroidViewModel(application)
