package app.order.actions

import app.log.Logger2
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse

class CalendarAlertsUpdateCoroutine(
	private val viewModel: OrderViewModel,
	private val enabled: Boolean
) {
	suspend operator fun invoke() {
		val repository = viewModel.userRepository
		val pushSettings = repository.getPushNotificationsSettings()
		val previousCalendarAlerts = pushSettings.calendarAlerts
		pushSettings.calendarAlerts = enabled
		repository.savePushNotificationsSettings(pushSettings)
		// The server is called only when the new value differs from the one stored before.
		val areEqual = previousCalendarAlerts == pushSettings.calendarAlerts
		if (areEqual) {
			return
		}
		val updateResult = repository.updatePushNotificationSettings(
			PushNotificationSettingsRequestResponse(pushSettings)
		)
		// On success the settings returned by the server overwrite the local copy.
		if (updateResult.isSuccess) {
			val response = updateResult.getOrThrow()
			val settings = response.pushNotificationsSettings
			repository.savePushNotificationsSettings(settings)
		}
		val error = updateResult.exceptionOrNull()
		// Failures are only passed to Logger2.instance.error, and the locally saved value stays in place.
		if (error != null) {
			Logger2.instance.error(error)
		}
	}
}
