package core

import android.content.Context
import android.content.res.Resources
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/*
 * The texts an item's screen shows about it: its name, its pickup day and window, and sizes.
 * Dates are the server's ISO-8601 instants, read in the device's time zone.
 */

/** dp in pixels at the device's density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

private fun String.localDate(): LocalDate = Instant.parse(this).atZone(ZoneId.systemDefault()).toLocalDate()

/** Whether the instant falls on today's date. */
fun String.isToday(): Boolean = localDate() == LocalDate.now()

/** Whether the instant falls on tomorrow's date. */
fun String.isTomorrow(): Boolean = localDate() == LocalDate.now().plusDays(1)

/** The instant's weekday, e.g. "Friday". */
fun getWeekDay(context: Context, date: String): String =
    date.localDate().dayOfWeek.getDisplayName(TextStyle.FULL, context.resources.configuration.locales[0])

/** The pickup window as local times, e.g. "16:00 - 17:00"; empty without both ends. */
fun getIntervalTime(context: Context, interval: PickupInterval): String {
    val start = interval.intervalStart ?: return ""
    val end = interval.intervalEnd ?: return ""
    val format = DateTimeFormatter.ofPattern("HH:mm", context.resources.configuration.locales[0])
    val zone = ZoneId.systemDefault()
    return format.format(Instant.parse(start).atZone(zone)) + " - " + format.format(Instant.parse(end).atZone(zone))
}

/**
 * The pickup as read aloud: its day (today, tomorrow or the weekday) and window, or that it has
 * none today; withPrefix puts the "collect" word before it.
 */
fun getIntervalLabel(context: Context, interval: PickupInterval, itemState: ItemState?, withPrefix: Boolean): String {
    val start = interval.intervalStart
    val label = if (itemState == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
        context.getString(R.string.item_info_opening_hours_unknown)
    } else {
        val day = when {
            start.isToday() -> context.getString(R.string.general_today)
            start.isTomorrow() -> context.getString(R.string.general_tomorrow)
            else -> getWeekDay(context, start)
        }
        "$day ${getIntervalTime(context, interval)}"
    }
    return if (withPrefix) context.getString(R.string.item_info_collect) + " " + label else label
}

/** The item's name, or its store's when the item has none. */
fun getItemName(context: Context, item: BasicItem): String =
    item.information.name?.takeIf { it.isNotBlank() } ?: item.store.storeName ?: ""

/** The long text of the item's "recommended" tag followed by "... ", or nothing. */
fun getItemRecommendedBy(tags: List<ItemTagInfo>?): String =
    tags?.firstOrNull { it.id.startsWith("RECOMMENDED") }?.let { (it.longText ?: it.shortText) + "... " } ?: ""

/** Whether the item is one that is bought and collected (not a charity donation). */
fun isVisibleForBag(item: BasicItem): Boolean = item.itemType != ItemType.CHARITY
