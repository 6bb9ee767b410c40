/*
 * Sends marketplace series analytics through the event sink. The search map event takes its values
 * from the search settings. The "show more" event formats its date range as compact lowercase
 * times.
 */
package app.series

import analytics.EventSink
import app.analytics.events.AvailableSeriesMapEvent
import app.analytics.events.ShowMoreSeriesEvent
import app.assets.DateTimeUtils
import app.extensions2.toHourMinuteString
import app.extensions2.toLowerCaseUs
import app.extensions2.withTimeOfDay
import app.marketplace.seriesrides.SeriesListItem
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import org.joda.time.DateTime

class SeriesAnalytics(
   private val dispatcher: EventSink
) {

  fun trackAvailableSeriesMapFromSearch(
    settings: SearchSettings,
    items: List<SeriesListItem>
  ) = dispatcher.sendTrack(
      AvailableSeriesMapEvent(
        mapOf(
          "location" to "Show More",
          "numSeries" to items.count { it.viewType == 1 },
          "searchRadius" to settings.radius,
          "startTime" to formatStartTime(settings.hourStart, settings.minuteStart),
          "endTime" to SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd),
          "address" to (settings.address ?: ""),
          "sortBy" to settings.sortMethod.sort
        )
      )
  )

  fun trackShowMoreMap(
    count: Int,
    startDate: DateTime?,
    endDate: DateTime?,
    sort: String
  ) = dispatcher.sendTrack(
    ShowMoreSeriesEvent(
      mapOf(
        "group" to formatTimeRange(startDate, endDate),
        "sortBy" to sort,
        "numSeries" to count
      )
    )
  )

  private fun formatStartTime(startHour: Int, startMinute: Int): String {
    // Applies the search start hour and minute to today's date. A null formatted result becomes an
    // empty string.
    return DateTime().withTimeOfDay(startHour, startMinute).toHourMinuteString() ?: ""
  }

  /**
   * Joins the two compact times with an en dash, lowercasing each side, for example "start – end".
   */
  private fun formatTimeRange(startTime: DateTime?, endTime: DateTime?): String =
    "${DateTimeUtils.compactTime(startTime, null).toLowerCaseUs()} \u2013 ${DateTimeUtils.compactTime(endTime, null).toLowerCaseUs()}"
}
