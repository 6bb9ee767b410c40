/*
 * Turns epoch milliseconds into GmtDate by reading fields from a GMT Calendar; fromTimestamp makes
 * a fresh Calendar per call and hands it to toGmtDate.
 */
package app.time2

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT_ZONE = TimeZone.getTimeZone("GMT")

fun Calendar.toGmtDate(timestamp: Long?): GmtDate {
    // Null keeps the calendar's current time, so fromTimestamp() gives the present; non-null
    // overwrites the receiver's time.
    timestamp?.let { timeInMillis = it }
    val seconds = get(Calendar.SECOND)
    val minutes = get(Calendar.MINUTE)
    val hours = get(Calendar.HOUR_OF_DAY)
    // Calendar counts days from Sunday = 1; shift so that Monday becomes 0
    val dayOfWeek = WeekDay.from((get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7)
    val dayOfMonth = get(Calendar.DAY_OF_MONTH)
    val dayOfYear = get(Calendar.DAY_OF_YEAR)
    val month = Month.from(get(Calendar.MONTH))
    val year = get(Calendar.YEAR)
    return GmtDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timeInMillis)
}

fun fromTimestamp(timestamp: Long? = null): GmtDate {
    val date = Calendar.getInstance(GMT_ZONE, Locale.ROOT)
    return date.toGmtDate(timestamp)
}
