/*
 * Holds a calendar's first and last month, the selected month index and a list of per-day configs.
 */
package claims

import app.calendar2.DayConfig
import org.joda.time.DateTime

class CalendarMonthsState(
    val firstMonth: DateTime,
    val lastMonth: DateTime,
    val selectedMonthIndex: Int,
    val dayConfigs: List<DayConfig>,
)
