package com.app.tgtg.model.remote

/**
 * The user's push notification choices; the settings screen edits them in place before saving.
 */
@kotlinx.serialization.Serializable
data class PushNotificationsSettings(
    var transactional: Boolean = true,
    var supplyAlerts: Boolean = true,
    var announcements: Boolean = true,
    var calendarAlerts: Boolean = false,
    var dailyReminder: DailyReminder? = null
)
