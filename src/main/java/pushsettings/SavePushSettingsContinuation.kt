/*
 * Saves the newsletter choice if it differs from the user's, then sends the push settings only
 * when they differ from the cached copy. On success, the server's reply replaces the local
 * settings.
 */
package pushsettings

import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse

import logging.Logger

import app.config.SettingsStore

suspend fun PushSettingsViewModel.savePushSettings() {
    loadingState.postValue(true)
    // Read once so the comparison and the update use the same value.
    val wantsNewsletterChange = wantsNewsletter
    if (userRepository.currentUser().wantsNewsletter() != wantsNewsletterChange) {
        SettingsStore.setNewsletterChanged(true)
        userRepository.updateNewsletterOptIn(wantsNewsletterChange)
    }
    // Nothing to send, so loading ends and enabled is posted without a request.
    if (userRepository.cachedPushSettings() == pushSettings) {
        loadingState.postValue(false)
        enabledState.postValue(true)
        return
    }
    loadingState.postValue(true)
    val changedProfile = PushNotificationSettingsRequestResponse(pushSettings)
    userRepository.updatePushNotificationSettings(changedProfile).run {
        onSuccess { response ->
            SettingsStore.savePushNotificationsSettings(response.pushNotificationsSettings)
            pushSettings = response.pushNotificationsSettings
            loadingState.postValue(false)
            enabledState.postValue(true)
        }
        onFailure { throwable ->
            loadingState.postValue(false)
            errorState.postValue(throwable)
            Logger.logError(throwable)
        }
    }
}
