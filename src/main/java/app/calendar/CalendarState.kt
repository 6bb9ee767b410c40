/*
 * Mutable calendar state: fixed month range, selected month index, per-day configs and a change
 * flag.
 */
package app.calendar

import app.calendar2.DayConfig
import org.joda.time.DateTime

class CalendarState(
    val firstMonth: DateTime,
    val lastMonth: DateTime,
    var selectedMonthIndex: Int = 0,
    var dayConfigs: List<DayConfig>,
    var dataChanged: Boolean = false
)
