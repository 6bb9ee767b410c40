/*
 * Turns hour-based search settings into Joda DateTime bounds and short text labels. getEndTime and
 * formatSettingsTimeRange both take the time from withTimeOfDay(0) and add whole hours, so an end
 * hour of 24 reaches the next day. formatTimeRange relies on this: it treats a range as all day
 * when both ends fall on a midnight and on different dates.
 */
package lanneRo

import app.extensions2.toHourMinuteString
import app.extensions2.toLowerCaseDefault
import app.extensions2.withTimeOfDay
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import org.joda.time.DateTime

object SearchTimeFormatter {

    private val DEFAULT_SORT_METHOD = MarketplaceSortMethod.RECOMMENDED

    fun getDefaultSortMethod(): MarketplaceSortMethod = DEFAULT_SORT_METHOD

    fun getEndTime(
        endHour: Int,
        selectedDate: DateTime
    ): DateTime
    {
        // Example: endHour 17 gives 17:00 on the selected day; endHour 24 gives the following
        // midnight, which is then pulled back to 23:59:59.999.
        val endTime = selectedDate.withTimeOfDay(0).plusHours(endHour)
        // An end hour of 24 lands on the next midnight, so step back to the last
        // millisecond of the selected day
        return if (endHour == 24) {
            endTime.minusMillis(1)
        } else {
            endTime
        }
    }

    fun formatHourLabel(time: DateTime?): String {
        // The "ha" pattern prints the hour without padding plus the am/pm marker, lower-cased, for
        // example "5pm"; a null time gives "".
        return time?.toString("ha")?.toLowerCaseDefault().orEmpty()
    }

    fun formatSettingsTimeRange(settings: SearchSettings?, allDayText: String): String {
        return if (settings == null) {
            ""
        } else {
            // Uses today's date, so the labels depend only on the hours and minute stored in the
            // settings.
            val startTime = DateTime().withTimeOfDay(settings.hourStart, settings.minuteStart)
            val endTime = DateTime().withTimeOfDay(0).plusHours(settings.hourEnd)
            formatTimeRange(startTime, endTime, allDayText)
        }
    }

    fun formatTimeRange(startTime: DateTime?, endTime: DateTime?, allDayText: String): String {
        if (startTime == null) {
            return ""
        }
        if (endTime == null) {
            return ""
        }
        // Check if startTime and endTime are at the beginning and end of the day
        return if (startTime.minuteOfDay == 0 && endTime.minuteOfDay == 0) {
            if (startTime.toLocalDate() != endTime.toLocalDate()) {
                allDayText
            } else {
                "${formatHourLabel(startTime)}–${formatHourLabel(endTime)}"
            }
        } else {
            "${formatHourLabel(startTime)}–${formatHourLabel(endTime)}"
        }
    }

    fun formatCurrentDayHour(endHour: Int): String {
        val now = org.joda.time.DateTime().withTimeOfDay(0).plusHours(endHour)
        return now.toHourMinuteString().orEmpty()
    }
}
