/*
 * A view model that holds location, user, tracking and notification dependencies as public
 * properties and defines no members of its own.
 */
package reminders

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import location.LocationManager
import repository.UserRepository
import tracking.EventTrackingManager

class ReminderScheduler(
    val locationManager: LocationManager,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val notificationManager: NotificationManagerCompat,
) : ViewModel()
