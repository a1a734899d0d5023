package app.core

import java.text.DateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/**
 * Dates as the server sends them: ISO-8601 instants in UTC, such as "2024-12-31T16:00:00Z".
 */
object DateFormatUtils {

    /** The instant in epoch milliseconds; 0 for no date. */
    @JvmStatic
    fun toMillis(date: String?): Long = date?.let { Instant.parse(it).toEpochMilli() } ?: 0L

    /** A duration in milliseconds as minutes and seconds, e.g. "04:05". */
    @JvmStatic
    fun formatMinutesAndSeconds(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** The instant's date in the device's locale and time zone, e.g. "Dec 31, 2024"; empty for no date. */
    @JvmStatic
    fun formatDate(date: String?): String =
        date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(toMillis(it))) } ?: ""

    /** Whether the instant falls on tomorrow's date in the device's time zone. */
    @JvmStatic
    fun isTomorrow(date: String?): Boolean =
        date != null && java.time.Instant.parse(date).atZone(java.time.ZoneId.systemDefault()).toLocalDate() ==
            java.time.LocalDate.now().plusDays(1)

    /** The instant's date and time in the device's locale and time zone, e.g. "Dec 31, 2024, 16:00". */
    @JvmStatic
    fun formatDate(context: android.content.Context, date: String?): String =
        date?.let {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, context.resources.configuration.locales[0])
                .format(Date(toMillis(it)))
        } ?: ""

    private fun localDateTime(date: String): java.time.LocalDateTime =
        java.time.Instant.parse(date).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime()

    /** Whether the instant is later today (not yet begun, on today's date). */
    @JvmStatic
    fun isStartingLaterToday(date: String): Boolean {
        val start = localDateTime(date)
        val now = java.time.LocalDateTime.now()
        return start.toLocalDate() == now.toLocalDate() && start.isAfter(now)
    }

    @JvmStatic
    fun isStartingTomorrow(date: String): Boolean = isTomorrow(date)

    /** Whether the instant has come (a pickup that has begun is shown highlighted); false for none. */
    @JvmStatic
    fun isHighlighted(date: String?): Boolean = date != null && toMillis(date) <= System.currentTimeMillis()

    /** The pickup window's start as a local time, e.g. "16:00". */
    @JvmStatic
    fun getPickupTime(context: android.content.Context, interval: com.app.tgtg.model.remote.item.PickupInterval): String =
        interval.intervalStart?.let {
            java.time.format.DateTimeFormatter.ofPattern("HH:mm", context.resources.configuration.locales[0])
                .format(localDateTime(it))
        } ?: ""

    /** The pickup's day and window, e.g. "Today 16:00 - 17:00", as the item screen reads it. */
    @JvmStatic
    fun getPickupIntervalText(
        context: android.content.Context,
        interval: com.app.tgtg.model.remote.item.PickupInterval,
        itemState: com.app.tgtg.model.remote.item.response.ItemState?,
        withPrefix: Boolean,
    ): String = core.getIntervalLabel(context, interval, itemState, withPrefix)

    /** The instant in epoch milliseconds, or null for a date that can't be read. */
    @JvmStatic
    fun parse(date: String): Long? = runCatching { Instant.parse(date).toEpochMilli() }.getOrNull()

    /** The instant in epoch milliseconds (an ISO-8601 date). */
    @JvmStatic
    fun parseToMillis(date: String): Long = toMillis(date)

    /** Time left in milliseconds as hours, minutes and seconds, e.g. "01:04:05"; nothing left gives "00:00:00". */
    @JvmStatic
    fun formatTimeRemaining(millis: Long): String {
        val seconds = maxOf(millis, 0L) / 1000
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** Milliseconds from now until the instant; negative once it is past, and 0 for no date. */
    @JvmStatic
    fun millisUntil(date: String?): Long = if (date == null) 0L else toMillis(date) - System.currentTimeMillis()

    /** The pickup window's start and end as local times, e.g. ("16:00", "17:00"); empty for a missing end. */
    @JvmStatic
    fun formatPickup(context: android.content.Context, interval: com.app.tgtg.model.remote.item.PickupInterval): Pair<String, String> {
        val end = interval.intervalEnd?.let {
            java.time.format.DateTimeFormatter.ofPattern("HH:mm", context.resources.configuration.locales[0])
                .format(localDateTime(it))
        } ?: ""
        return getPickupTime(context, interval) to end
    }

    /** Whether the instant falls on today's date in the device's time zone. */
    @JvmStatic
    fun isToday(date: String?): Boolean =
        date != null && localDateTime(date).toLocalDate() == java.time.LocalDate.now()

    @JvmStatic
    fun isTomorrowDate(date: String?): Boolean = isTomorrow(date)

    /** A start that is neither today nor tomorrow: its date and time, as formatDate gives them. */
    @JvmStatic
    fun formatStart(context: android.content.Context, date: String?): String = formatDate(context, date)

    /** The date of the instant, or null for no date or one that can't be read. */
    @JvmStatic
    fun parseDate(date: String?): java.util.Date? = util.DateUtils.parseDate(date)

    /** Whole days from now until [date] (0 for none or a past one); with [roundUp] a part day counts. */
    @JvmStatic
    fun daysBetween(date: java.util.Date?, roundUp: Boolean): Long = util.DateUtils.daysUntil(date, roundUp)

    /** Whole days since [date] (0 for none or a later one). */
    @JvmStatic
    fun daysSince(date: java.util.Date?): Long =
        java.util.concurrent.TimeUnit.MILLISECONDS.toDays(maxOf(0L, System.currentTimeMillis() - (date?.time ?: System.currentTimeMillis())))

    /** The pickup window as local times, e.g. "16:00 - 17:00". */
    @JvmStatic
    fun formatInterval(context: android.content.Context, interval: com.app.tgtg.model.remote.item.PickupInterval): String =
        core.getIntervalTime(context, interval)

    /** A later pickup: its weekday and window, e.g. "Friday 16:00 - 17:00", after a space if spaceBefore. */
    @JvmStatic
    fun formatRange(context: android.content.Context, interval: com.app.tgtg.model.remote.item.PickupInterval, spaceBefore: Boolean): CharSequence =
        (if (spaceBefore) " " else "") + core.getWeekDay(context, interval.intervalStart!!) + " " + formatInterval(context, interval)
}
