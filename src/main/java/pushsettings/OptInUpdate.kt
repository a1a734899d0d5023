package pushsettings

/**
 * Stores the user's push opt-in at the server, as the system's notification permission now has it.
 */
suspend fun PushSettingsViewModel.optInUpdate(optIn: Boolean) {
    userRepository.updateWantsPushNotifications(optIn)
}
