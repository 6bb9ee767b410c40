package lanneRo

import app.extensions2.toHourMinuteString
import app.extensions2.toLowerCaseDefault
import app.extensions2.withTimeOfDay
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import org.joda.time.b_2

object SearchTimeFormatter {

    private val DEFAULT_SORT_METHOD = MarketplaceSortMethod.RECOMMENDED

    fun getDefaultSortMethod(): MarketplaceSortMethod = DEFAULT_SORT_METHOD

    fun getEndTime(
        endHour: Int,
        selectedDate: b_2
    ): b_2
    {
        // Any other hour stays on the selected day, so 17 gives 17:00 of that day.
        val endTime = selectedDate.withTimeOfDay(0).plusHours(endHour)
        // An end hour of 24 lands on the next midnight, so step back to the last
        // millisecond of the selected day
        return if (endHour == 24) {
            endTime.minusMillis(1)
        } else {
            endTime
        }
    }

    fun formatHourLabel(time: b_2?): String {
        return time?.K("ha")?.toLowerCaseDefault().orEmpty()
    }

    fun formatSettingsTimeRange(settings: SearchSettings?, allDayText: String): String {
        return if (settings == null) {
            ""
        } else {
            val startTime = b_2().withTimeOfDay(settings.hourStart, settings.minuteStart)
            // hourEnd is added as whole hours, and 24 is not pulled back a millisecond here as it
            // is in getEndTime.
            val endTime = b_2().withTimeOfDay(0).plusHours(settings.hourEnd)
            formatTimeRange(startTime, endTime, allDayText)
        }
    }

    fun formatTimeRange(startTime: b_2?, endTime: b_2?, allDayText: String): String {
        // If either bound is null, the result is an empty string rather than half a range.
        if (startTime == null) {
            return ""
        }
        if (endTime == null) {
            return ""
        }
        // Check if startTime and endTime are at the beginning and end of the day
        return if (startTime.E() == 0 && endTime.E() == 0) {
            if (startTime.z() != endTime.z()) {
                allDayText
            } else {
                "${formatHourLabel(startTime)}–${formatHourLabel(endTime)}"
            }
        } else {
            "${formatHourLabel(startTime)}–${formatHourLabel(endTime)}"
        }
    }

    fun formatCurrentDayHour(endHour: Int): String {
        // Because the hour is added to the day's start, 24 moves onto the next day.
        val now = org.joda.time.b_2().withTimeOfDay(0).plusHours(endHour)
        return now.toHourMinuteString().orEmpty()
    }
}
