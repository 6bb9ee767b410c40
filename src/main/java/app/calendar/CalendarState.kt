package app.calendar

import app.calendar2.DayConfig
import org.joda.time.b_2

/**
 * The month range is fixed; selection, day configs and dataChanged can change after creation.
 */
class CalendarState(
    val firstMonth: b_2,
    val lastMonth: b_2,
    var selectedMonthIndex: Int = 0,
    var dayConfigs: List<DayConfig>,
    var dataChanged: Boolean = false
)
