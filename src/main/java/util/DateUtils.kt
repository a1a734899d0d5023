package util

import app.core.DateFormatUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/** Time left until server dates (ISO-8601 instants in UTC). */
object DateUtils {

    /** The date of the instant, or null for no date or one that can't be read. */
    @JvmStatic
    fun parseDate(date: String?): Date? = date?.let { DateFormatUtils.parse(it) }?.let { Date(it) }

    /**
     * Whole days from now until [date] (0 for no date or a past one); with [roundUp] a part of a day
     * counts as a day.
     */
    @JvmStatic
    fun daysUntil(date: Date?, roundUp: Boolean): Long {
        val millis = millisUntil(date)
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        return if (roundUp && millis > TimeUnit.DAYS.toMillis(days)) days + 1 else days
    }

    /** Whole hours from now until [date] (0 for no date or a past one). */
    @JvmStatic
    fun hoursUntil(date: Date?): Long = TimeUnit.MILLISECONDS.toHours(millisUntil(date))

    private fun millisUntil(date: Date?): Long = maxOf(0L, (date?.time ?: 0L) - System.currentTimeMillis())
}
