package analytics3

import analytics.EventSink
import app.analytics.events.AvailableRidesMapEvent
import app.analytics.events.ShowMoreTripsEvent
import app.analytics.events.ViewedLockedRideDialogEvent
import app.assets.DateTimeUtils
import app.extensions2.toHourMinuteString
import app.extensions2.toLowerCaseUs
import app.extensions2.withTimeOfDay
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import org.joda.time.DateTime
import ridelist.model.RideListEntry

/**
 * Provides methods for tracking events of the available trips list. */
class AnalyticsTracker(
    private val dispatcher: EventSink,
) {
    /**
     * Send analytics event after more trips are loaded. */
    fun sendShowMoreEvent(
      settings: SearchSettings,
      dayNumber: Int,
      items: List<RideListEntry>,
    ) {
        // View type 1 is a regular trip, view type 2 a locked trip.
        val tripCount = items.count { it.viewType == 1 }
        val lockedTripCount = items.count { it.viewType == 2 }
        // Start combines hour and minute on today's date; end is formatted from the end hour
        // alone.
        val start = formatTime(settings.hourStart, settings.minuteStart)
        val end = SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd)

        ShowMoreTripsEvent(mapOf(
            "location" to "Show More",
            "dayNum" to dayNumber,
            "numTrips" to tripCount,
            "searchRadius" to settings.radius,
            "startTime" to start,
            "endTime" to end,
            "address" to settings.address.orEmpty(),
            "numLockedTrips" to lockedTripCount,
            "sortBy" to settings.sortMethod.sort))
          .let(dispatcher::sendTrack)
    }

    /**
     * Sends the analytics event for a group of trips between [start] and [end]. */
    fun sendGroupEvent(tripsCount: Int, lockedTripsCount: Int, start: DateTime, end: DateTime, sort: String) {
        val startEnd = formatTimeRange(start, end)

        // The group label is the lowercased start–end range, and dayNum is the number of calendar
        // days between now and start.
        return AvailableRidesMapEvent(mapOf(
            "dayNum" to DateTimeUtils.daysBetween(DateTime(), start, false),
            "group" to startEnd,
            "sortBy" to sort,
            "numTrips" to tripsCount,
            "numLockedTrips" to lockedTripsCount))
          .let(dispatcher::sendTrack)
    }

    /**
     * Sends the screen event for a locked ride with the given qualification key. */
    fun sendQualificationEvent(qualificationKey: String) {
        // Sent as a screen event, while the other two events go through sendTrack.
        ViewedLockedRideDialogEvent(mapOf("qualificationKey" to qualificationKey)).let(dispatcher::sendScreen)
    }

    /* #########
     * # Private
     * ######### */
    private fun formatTimeRange(start: DateTime, end: DateTime): String {
        // Both ends use a null timezone and are lowercased before being joined with an en dash.
        val startStr = DateTimeUtils.compactTime(start, null).toLowerCaseUs()
        val endStr = DateTimeUtils.compactTime(end, null).toLowerCaseUs()
        return "$startStr – $endStr"
    }

    /**
     * Sets today's date to the given time; a null formatted result becomes an empty string.
     */
    private fun formatTime(hour: Int, minutes: Int) = DateTime()
      .withTimeOfDay(hour, minutes)
      .toHourMinuteString().orEmpty()
}
