/*
 * A ViewModel that only keeps the dependencies it is built with, among them a SavedStateHandle,
 * whose values outlive the process being recreated.
 */
package iteminfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ImpressionHelper
import data.ItemStateRepository
import location.LocationManager
import repository.ItemRepository
import tracking.EventTrackingManager

class ItemInfoViewModel(
    val itemRepository: ItemRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    val itemStateRepository: ItemStateRepository,
    val impressionHelper: ImpressionHelper,
) : ViewModel()
