/*
 * A view model that only keeps its two constructor dependencies as properties.
 */
package push

import androidx.lifecycle.ViewModel
import data.CoroutineHelper
import tracking.EventTrackingManager

class DataFetcher(
    val coroutineHelper: CoroutineHelper,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
