package app.core

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

// An order's times come from the server as ISO-8601 instants; these show them on the device.

/** The instant's date in the device's zone and date format; empty without a time. */
fun Context.getLocalDate(time: String?): String =
    time?.let { DateFormat.getMediumDateFormat(this).format(Date.from(Instant.parse(it))) }.orEmpty()

/** The instant's time of day in the device's zone and 12/24-hour setting; empty without a time. */
fun Context.getLocalTime(time: String?): String =
    time?.let { DateFormat.getTimeFormat(this).format(Date.from(Instant.parse(it))) }.orEmpty()

/** The time of day of a pickup window's end, as getLocalTime shows it. */
fun Context.getLocalTimeOfDay(time: String?): String = getLocalTime(time)

private fun String.localDate(): LocalDate = Instant.parse(this).atZone(ZoneId.systemDefault()).toLocalDate()

/** Whether the instant falls on today in the device's zone. */
val String.isItToday: Boolean
    get() = localDate() == LocalDate.now()

/** Whether the instant falls on tomorrow in the device's zone. */
val String.isItTomorrow: Boolean
    get() = localDate() == LocalDate.now().plusDays(1)

/** The instant's day as the order lists show it, e.g. "Mon 16 Dec", in the device's zone. */
fun String.localDashboardDate(): String =
    DateTimeFormatter.ofPattern("EEE d MMM").format(Instant.parse(this).atZone(ZoneId.systemDefault()))

/** The instant's time of day in the store's zone (the device's without one); "-" without a time. */
fun String?.localTimeToStoreTime(storeTimeZone: String?): String {
    val time = this ?: return "-"
    val zone = storeTimeZone?.let { ZoneId.of(it) } ?: TimeZone.getDefault().toZoneId()
    return DateTimeFormatter.ofPattern("HH:mm").format(Instant.parse(time).atZone(zone))
}
