/*
 * Writes the given push opt-in flag to the user repository when run is called.
 */
package app.notification.settings

class UpdatePushOptIn(private val viewModel: NotificationSettingsViewModel, private val enabled: Boolean) {

    suspend fun run() {
        viewModel.userRepository.updateWantsPushNotifications(enabled)
    }
}
