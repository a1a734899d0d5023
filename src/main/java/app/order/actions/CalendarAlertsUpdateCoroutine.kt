package app.order.actions

import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse

class CalendarAlertsUpdateCoroutine(
	private val viewModel: OrderViewModel,
	private val enabled: Boolean
) {
	suspend operator fun invoke() {
		val repository = viewModel.userRepository
		val pushSettings = repository.getPushNotificationsSettings()
		pushSettings.calendarAlerts = enabled
		repository.savePushNotificationsSettings(pushSettings)
		// The server is called only when the value read back differs from the one just saved.
		val currentSettings = repository.getPushNotificationsSettings()
		val areEqual = currentSettings.calendarAlerts == pushSettings.calendarAlerts
		if (areEqual) {
			return
		}
		val updateResult = repository.updatePushSettings(
			PushNotificationSettingsRequestResponse(pushSettings)
		)
		// On success the settings returned by the server overwrite the local copy.
		if (updateResult.isSuccess) {
			val response = updateResult.getOrThrow()
			val settings = response.pushNotificationsSettings
			repository.savePushNotificationsSettings(settings)
		}
		val error = updateResult.exceptionOrNull()
		// Failures are only passed to Dd.c_2.a.j, and the locally saved value stays in place.
		if (error != null) {
			Dd.c_2.a.j(error)
		}
	}
}
