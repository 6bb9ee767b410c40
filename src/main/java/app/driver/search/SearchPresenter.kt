/*
 * Builds analytics payloads from the driver's search settings and sends them through EventSink.
 * Editing the search and tapping the header go out as screen events, and series counts go out as
 * track events. Each payload formats the start as an hour and minute on today's date and the end
 * hour through SearchTimeFormatter. It substitutes an empty string for a missing address.
 */
package app.driver.search

import analytics.EventSink
import app.analytics.events.AvailableRideSeriesEvent
import app.analytics.events.AvailableSeriesMapEvent
import app.analytics.events.EditedAvailableTripsSearchEvent
import app.analytics.events.TappedEditYourSearchEvent
import app.driver.profile2.ResourceFormatter
import app.extensions2.toHourMinuteString
import app.extensions2.withTimeOfDay
import app.marketplace.seriesrides.SeriesListItem
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter

class SearchPresenter(private val dispatcher: EventSink, private val resDataSource: ResourceFormatter) {

    fun requestSeriesSearch(settings: SearchSettings) {
        val timeStart = formatTime(settings.hourStart, settings.minuteStart)
        val timeEnd = SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd)
        dispatcher.sendScreen(EditedAvailableTripsSearchEvent(mapOf("searchRadius" to settings.radius, "sortBy" to settings.sortMethod.sort,
            "location" to "Available Ride Series", "address" to (settings.address ?: ""), "startTime" to timeStart, "endTime" to timeEnd)))
    }

    fun showSeriesCount(settings: SearchSettings, items: List<SeriesListItem>) {
        // Counts only rows whose viewType is 1 and ignores other row kinds, so a list with none of
        // them reports 0.
        val numSeries = items.count { it.viewType == 1 }
        val timeStart = formatTime(settings.hourStart, settings.minuteStart)
        val timeEnd = SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd)
        dispatcher.sendTrack(AvailableSeriesMapEvent(mapOf("location" to "Available Ride Series", "numSeries" to numSeries, "searchRadius" to settings.radius, "startTime" to timeStart,
            "endTime" to timeEnd, "address" to (settings.address ?: ""), "sortBy" to settings.sortMethod.sort)))
    }

    /**
     * This event also carries the driver's color index from ResourceFormatter, which is -1 when no
     * driver is stored.
     */
    fun requestSeriesAndGroups(numberOfSeries: Int, numberOfGroups: Int, settings: SearchSettings) {
        val timeStart = formatTime(settings.hourStart, settings.minuteStart)
        val timeEnd = SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd)

        dispatcher.sendTrack(
                AvailableRideSeriesEvent(mapOf(
                        "numSeries" to numberOfSeries,
                        "numGroups" to numberOfGroups,
                        "searchRadius" to settings.radius,
                        "sortBy" to settings.sortMethod.sort,
                        "address" to (settings.address ?: ""),
                        "startTime" to timeStart,
                        "endTime" to timeEnd,
                        "driverIDsegment" to resDataSource.getDriverScore()
                ))
        )
    }

    /**
     * DateTime() is the current instant in the default zone. withTimeOfDay replaces its time with
     * the given hour and minute. A null formatted result becomes an empty string, so the payload
     * never holds null.
     */
    private fun formatTime(startHour: Int, startMinute: Int) = org.joda.time.DateTime().withTimeOfDay(startHour, startMinute).toHourMinuteString()
            ?: ""

    fun showHeader() = dispatcher.sendScreen(TappedEditYourSearchEvent(mapOf("location" to "header")))
}
