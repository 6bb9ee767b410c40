package app.calendar

import java.util.Calendar

/** sets the time of day to midnight, keeping the date */
fun Calendar.ensureTimeIsZeroed() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
