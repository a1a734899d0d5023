/*
 * A ViewModel that holds five injected dependencies as public read-only properties, with no
 * methods or state of its own.
 */
package description

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ImpressionHelper
import data.ItemStateRepository
import repository.ItemRepository
import tracking.EventTrackingManager

class DescriptionLayoutListener(
    val itemRepository: ItemRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val itemStateRepository: ItemStateRepository,
    val impressionHelper: ImpressionHelper,
) : ViewModel()
