package app.extensions2

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** returns the start of the day */
fun DateTime.startOfDay(): DateTime = withTimeAtStartOfDay()

/** returns the end of the day */
fun DateTime.endOfDay() = withTimeOfDay(23, 59, 59, 999)

/**
 * returns if this date is today, checks if in timezone is not null,
 * otherwise, based on current timezone
 */
fun DateTime.isToday(tz: String? = null): Boolean {
    val now = DateTime()
    // The current instant is moved into tz before comparing; isSameDate compares calendar fields,
    // so this date is read in its own zone.
    return (if (tz != null) now.toZone(tz) else now).isSameDate(this)
}

/**
 * returns if this date is tomorrow, checks if in timezone is not null,
 * otherwise, based on current timezone
 */
fun DateTime.isTomorrow(tz: String?): Boolean {
    val now = DateTime()
    // A day is added after the zone change, so "tomorrow" is the day after today in tz.
    return (if (tz != null) now.toZone(tz) else now).plusDays(1)
        .isSameDate(this)
}

/**
 * check if within date range
 * - if [inclusive], anything on the edge is valid
 * - if not [inclusive], anything on the edge is invalid
 */
fun DateTime.isBetween(
    earliestDate: DateTime,
    latestDate: DateTime,
    inclusive: Boolean = true,
) = when {
    // Inclusive accepts a date equal to either bound; exclusive needs it strictly between them.
    inclusive -> !isBefore(earliestDate) && !isAfter(latestDate)
    else -> isAfter(earliestDate) && isBefore(latestDate)
}

/** is date within future in this many [futureMinutes] */
fun DateTime.isWithinFutureMinutes(futureMinutes: Int): Boolean {
    // Both bounds come from one captured instant. For example, 30 gives now to now+30min. A
    // negative value makes the range empty, so the result is false.
    val now = DateTime()
    return isBetween(
        earliestDate = now,
        latestDate = now.plusMinutes(futureMinutes),
        inclusive = true,
    )
}

/** hourMinuteString */
fun DateTime.toHourMinuteString(): String = toString("HH:mm")

/**
 * get the previous given day of week
 * Monday = 1, etc.
 */
fun DateTime.previousDayOfWeek(
    day: Int,
    includeToday: Boolean,
): DateTime {
    // include this day or skip?
    val currentDate = when {
        (dayOfWeek == day && !includeToday) -> minusDays(1)
        else -> this
    }
    // previous day
    return currentDate.minusDays((currentDate.dayOfWeek - day + 7) % 7)
}

/** get the previous monday */
fun DateTime.previousMonday(
    includeToday: Boolean = false,
): DateTime {
    // On a Monday with includeToday false, the result is the Monday seven days earlier.
    return previousDayOfWeek(1, includeToday)
}

/**
 * is this the same date?
 */
fun DateTime.isSameDate(other: DateTime?): Boolean {
    return when (other) {
        // A null date never matches.
        null -> false
        else -> (year == other.year && monthOfYear == other.monthOfYear && dayOfMonth == other.dayOfMonth)
    }
}

/**
 * Omitted parts default to zero, so withTimeOfDay(9) gives 09:00:00.000 on the same date.
 */
fun DateTime.withTimeOfDay(hourOfDay: Int, minuteOfHour: Int = 0, secondOfMinute: Int = 0, millisOfSecond: Int = 0): DateTime =
    withTime(hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond)

/** to zone */
fun DateTime.toZone(timeZoneId: String?): DateTime =
    timeZoneId?.let { toDateTime(DateTimeZone.forID(it)) } ?: this

/** to zone, keep all inner date and time values */
fun DateTime.withZoneKeepFields(timeZoneId: String?): DateTime =
    timeZoneId?.let { withZoneRetainFields(DateTimeZone.forID(it)) } ?: this

/** at midnight */
fun DateTime.atMidnight(): DateTime = withTime(0, 0, 0, 0)
