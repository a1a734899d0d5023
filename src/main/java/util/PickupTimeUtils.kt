package util

import android.content.Context
import android.text.format.DateFormat
import app.core.DateFormatUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Pickup windows as the item rows say them, in the device's time zone and clock format. */
object PickupTimeUtils {

    /** A window that starts within this many milliseconds counts as soon. */
    private const val SOON_MILLIS = 60 * 60 * 1000L

    private fun dayOf(date: String): LocalDate = Instant.parse(date).atZone(ZoneId.systemDefault()).toLocalDate()

    @JvmStatic
    fun isToday(date: String): Boolean = dayOf(date) == LocalDate.now()

    @JvmStatic
    fun isTomorrow(date: String): Boolean = dayOf(date) == LocalDate.now().plusDays(1)

    @JvmStatic
    fun parseToMillis(date: String): Long? = DateFormatUtils.parse(date)

    /** A window that starts within the hour or has started. */
    @JvmStatic
    fun isPickupSoon(start: String?): Boolean {
        val millis = start?.let { parseToMillis(it) } ?: return false
        return millis - System.currentTimeMillis() < SOON_MILLIS
    }

    /** The window's start and end times, e.g. "16:00 - 17:00". */
    @JvmStatic
    fun formatPickupDay(context: Context, interval: PickupInterval): String {
        val format = DateFormat.getTimeFormat(context)
        val start = interval.intervalStart?.let { parseToMillis(it) } ?: return ""
        val end = interval.intervalEnd?.let { parseToMillis(it) } ?: return ""
        return format.format(Date(start)) + " - " + format.format(Date(end))
    }

    /**
     * The window with its date, e.g. "Mon 16:00 - 17:00"; the no-items text for an item with no
     * window today. withSpace puts a space before the text.
     */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval, itemState: ItemState?, withSpace: Boolean): String {
        if (itemState == ItemState.INACTIVE_TODAY || interval.intervalStart == null || interval.intervalEnd == null) {
            return context.getString(R.string.there_are_no_items_currently_available)
        }
        val day = DateFormat.format("EEE", Date(parseToMillis(interval.intervalStart) ?: 0L))
        val text = "$day ${formatPickupDay(context, interval)}"
        return if (withSpace) " $text" else text
    }
}
