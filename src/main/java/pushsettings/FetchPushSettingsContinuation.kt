/*
 * Loads push settings into the view model. Success stores them and posts enabled. Failure falls
 * back to the cached settings and posts the error.
 */
package pushsettings

import logging.Logger

import app.config.SettingsStore

suspend fun PushSettingsViewModel.fetchPushSettings() {
    userRepository.fetchPushNotificationSettings().run {
        onSuccess { response ->
            pushSettings = response.pushNotificationsSettings
            SettingsStore.savePushNotificationsSettings(pushSettings)
            loadingState.postValue(false)
            // postValue works from whatever thread the repository call resumes on.
            enabledState.postValue(true)
        }
        onFailure { throwable ->
            pushSettings = userRepository.cachedPushSettings()
            Logger.logError(throwable)
            loadingState.postValue(false)
            errorState.postValue(throwable)
        }
    }
}
