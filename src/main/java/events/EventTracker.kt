/*
 * A ViewModel that only holds the event tracking manager it is given.
 */
package events

import androidx.lifecycle.ViewModel
import tracking.EventTrackingManager

class EventTracker(
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
