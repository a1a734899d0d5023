package deeplink

import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import app.core.ExperimentManager
import core.AppConfig
import data.AppDispatchers
import data.ItemStore
import location.LocationManager
import repository.SuspendStore
import repository.UserRepository
import tracking.EventTrackingManager

class DeepLinkViewModel(
    val locationManager: LocationManager,
    val suspendStore: SuspendStore,
    val userRepository: UserRepository,
    val appDispatchers: AppDispatchers,
    val itemStore: ItemStore,
    val workManager: WorkManager,
    val eventTrackingManager: EventTrackingManager,
    val appConfig: AppConfig,
    val experimentManager: ExperimentManager,
) : ViewModel()
