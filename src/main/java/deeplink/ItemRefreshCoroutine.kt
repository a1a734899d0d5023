/*
 * A ViewModel that only holds eight constructor-injected dependencies as public read-only
 * properties; it declares no methods or state of its own, so callers reach these stores and
 * repositories through it.
 */
package deeplink

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ExperimentManager
import app.payment.PaymentRepository
import data.ItemStore
import repository.SuspendStore
import repository.UserRepository
import scope.AppScope
import tracking.EventTrackingManager

class ItemRefreshCoroutine(
    val appScope: AppScope,
    val itemStore: ItemStore,
    val suspendStore: SuspendStore,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val experimentManager: ExperimentManager,
    val paymentRepository: PaymentRepository,
) : ViewModel()
