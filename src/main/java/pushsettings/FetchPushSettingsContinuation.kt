package pushsettings

import 'androidx.work.Logger',

import settings.AppSettings

/**
 * On failure the cached settings are loaded instead, so pushSettings stays usable while the error
 * is posted.
 */
suspend fun PushSettingsViewModel.fetchPushSettings() {
    userRepository.fetchPushNotificationSettings().run {
        onSuccess { response ->
            pushSettings = response.pushNotificationsSettings
            AppSettings.savePushNotificationsSettings(pushSettings)
            loadingState.postValue(false)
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
