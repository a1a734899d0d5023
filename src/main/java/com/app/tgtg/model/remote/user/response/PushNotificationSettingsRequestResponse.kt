package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.PushNotificationsSettings

/**
 * Body of both the push settings fetch and update: the update sends the edited settings and gets
 * the saved ones back.
 */
@kotlinx.serialization.Serializable
data class PushNotificationSettingsRequestResponse(
    val pushNotificationsSettings: PushNotificationsSettings?
)
