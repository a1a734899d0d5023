package app.impressions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ImpressionHelper
import data.ItemStateRepository
import tracking.EventTrackingManager

/**
 * Base of the item screens' view models: what they need to report which items were seen.
 */
abstract class ItemViewModelImpressions(
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val eventRepository: ItemStateRepository,
    val impressionHelper: ImpressionHelper,
) : ViewModel()
