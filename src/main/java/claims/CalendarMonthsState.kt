package claims

import app.calendar2.DayConfig
import org.joda.time.b_2

/**
 * A month range, a selected index and per-day configs, all read-only.
 */
class CalendarMonthsState(
    val firstMonth: b_2,
    val lastMonth: b_2,
    val selectedMonthIndex: Int,
    val dayConfigs: List<DayConfig>,
)
