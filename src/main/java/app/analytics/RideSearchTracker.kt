/*
 * Builds analytics payloads for the available-rides search screen and hands them to the injected
 * dispatcher, either as screen events or as track events. Each search method turns SearchSettings
 * into the same set of fields: radius, sort key, address (null becomes an empty string) and the
 * start and end times. The result methods also count list entries by view type. The dispatcher is
 * the only state the class holds, so the methods can be called in any order.
 */
package app.analytics

import analytics.EventSink as EventDispatcher
import app.analytics.events.AvailableRidesMapEvent
import app.analytics.events.AvailableTripsEvent
import app.analytics.events.EditedAvailableTripsSearchEvent
import app.analytics.events.TappedEditYourSearchEvent
import app.analytics.events.ViewedLockedRideDialogEvent
import app.analytics.events.ViewedLockedRideInAvailableTripsEvent
import app.extensions2.withTimeOfDay
import app.extensions2.toHourMinuteString
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import org.joda.time.DateTime
import ridelist.model.RideListEntry

class RideSearchTracker(
  private val dispatcher: EventDispatcher
) {
  fun trackSearch(settings: SearchSettings) {
    // The start time uses both hour and minute, through the private helper, while the end time is
    // built from the hour alone, so an end minute never reaches the payload.
    val formattedStartTime = formatStartTime(settings.hourStart, settings.minuteStart)
    val formattedEndTime = SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd)
    val payload = mapOf(
      "searchRadius" to settings.radius,
      "sortBy" to settings.sortMethod.sort,
      "location" to "Available Rides",
      "address" to (settings.address ?: ""),
      "startTime" to formattedStartTime,
      "endTime" to formattedEndTime
    )
    // The edited search is sent with sendScreen, while the two result methods below use sendTrack.
    dispatcher.sendScreen(EditedAvailableTripsSearchEvent(payload))
  }

  fun trackResults(
    settings: SearchSettings,
    items: List<RideListEntry>,
    dayNum: Int,
    numTripsFilteredByTime: Int,
    numTripsFilteredByCommute: Int
  ) {
    // The counts split the list by view type. For example, entries with view types [1, 1, 2, 4, 3]
    // give numTrips 2, numLockedTrips 1 and numGroups 1, and the type-3 entry is counted nowhere.
    val numActiveTrips = countActiveItems(items)
    // View type 2 marks a locked ride
    val numLockedTrips = items.count { it.viewType == 2 }
    val formattedStartTime = formatStartTime(settings.hourStart, settings.minuteStart)
    val formattedEndTime = SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd)
    // View type 4 marks a group of rides
    val groups = items.count { it.viewType == 4 }
    val payload = mapOf(
      "dayNum" to dayNum,
      "numTrips" to numActiveTrips,
      "searchRadius" to settings.radius,
      "startTime" to formattedStartTime,
      "endTime" to formattedEndTime,
      "address" to (settings.address ?: ""),
      "numLockedTrips" to numLockedTrips,
      "sortBy" to settings.sortMethod.sort,
      "numTripsFilteredByTime" to numTripsFilteredByTime,
      "numTripsFilteredByCommute" to numTripsFilteredByCommute,
      "numGroups" to groups
    )
    dispatcher.sendTrack(AvailableTripsEvent(payload))
  }

  /**
   * Uses the same fields as trackResults, but without the two filter counts and numGroups, and
   * adds a fixed location before sending an AvailableRidesMapEvent.
   */
  fun trackFiltered(settings: SearchSettings, dayNum: Int, items: List<RideListEntry>) {
    val numTrips = countActiveItems(items)
    val numLockedTrips = items.count { it.viewType == 2 }
    val formattedStartTime = formatStartTime(settings.hourStart, settings.minuteStart)
    val formattedEndTime = SearchTimeFormatter.formatCurrentDayHour(settings.hourEnd)
    val payload = mapOf(
      "location" to "Available Rides",
      "dayNum" to dayNum,
      "numTrips" to numTrips,
      "searchRadius" to settings.radius,
      "startTime" to formattedStartTime,
      "endTime" to formattedEndTime,
      "address" to (settings.address ?: ""),
      "numLockedTrips" to numLockedTrips,
      "sortBy" to settings.sortMethod.sort
    )
    dispatcher.sendTrack(AvailableRidesMapEvent(payload))
  }

  fun trackQualification(qualificationKey: String) {
    val payload = mapOf("qualificationKey" to qualificationKey)
    dispatcher.sendScreen(ViewedLockedRideDialogEvent(payload))
  }

  fun trackLockedCount(count: Int) {
    // The payload key is kept exactly as it is written here, because the receiving side matches on
    // it.
    val payload = mapOf("lockedValdaNexCount" to count)
    dispatcher.sendScreen(ViewedLockedRideInAvailableTripsEvent(payload))
  }

  fun trackHeaderView() {
    val payload = mapOf("location" to "header")
    dispatcher.sendScreen(TappedEditYourSearchEvent(payload))
  }

  // View type 1 marks a regular ride
  private fun countActiveItems(items: List<RideListEntry>) =
    items.count { it.viewType == 1 }

  /**
   * Takes the current date-time, sets its time of day to the given hour and minute through the
   * withTimeOfDay extension, and returns only the formatted hour-minute text.
   */
  private fun formatStartTime(startHour: Int, startMinute: Int): String =
    DateTime().withTimeOfDay(startHour, startMinute).toHourMinuteString()
}
