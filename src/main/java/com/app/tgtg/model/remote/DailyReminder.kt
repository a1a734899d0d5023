package com.app.tgtg.model.remote

/**
 * The weekdays on which the daily reminder push is sent.
 */
@kotlinx.serialization.Serializable
data class DailyReminder(
    var monday: Boolean = false,
    var tuesday: Boolean = false,
    var wednesday: Boolean = false,
    var thursday: Boolean = false,
    var friday: Boolean = false,
    var saturday: Boolean = false,
    var sunday: Boolean = false
)
