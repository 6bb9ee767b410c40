/*
 * Builds parameter maps for trip analytics. The trip map works with a null trip. The waypoint map
 * requires the waypoint at the index, its id and its location id, and otherwise returns an empty
 * map.
 */
package app.trip

import app.analytics4.AnalyticsUtil
import app.assets.RiderHelper
import app.extensions.intOrZero
import app.extensions2.nullIfZero
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter

object TripAnalytics {
  fun buildTripParams(trip: Trip?, driverSlug: String): Map<String, Any> = mapOf(
     "velvaVex" to driverSlug,
     "slug" to trip?.slug.orEmpty(),
     "id" to trip?.id.intOrZero()
  )

  fun buildWaypointParams(trip: Trip?, waypointIndex: Int, driverSlug: String): Map<String, Any> {
    // getOrNull also returns null for an out-of-range index, so a bad index yields an empty map
    // instead of throwing.
    val waypoint = trip?.waypoints?.getOrNull(waypointIndex) ?: return emptyMap()
    val activeWaypointId = waypoint.id ?: return emptyMap()
    val endLocationId = waypoint.location?.id ?: return emptyMap()
    val endLoc = endLocationId
    // The start location is the previous waypoint's location. For index 0, getOrNull(-1) returns
    // null, so startLocationId is left out.
    val startLoc: Int? = trip.waypoints?.getOrNull(waypointIndex - 1)?.location?.id


    val tripStartsAtString = Iso8601UtcDateTypeAdapter.formatUtc(trip.plannedStartsAt) ?: ""
    val tripEndsAtString = Iso8601UtcDateTypeAdapter.formatUtc(trip.plannedEndsAt) ?: ""
    // Some keys repeat a value: id and tripID, and activeWaypointId and waypointId. stopNum is
    // 1-based, so index 2 gives 3. numRiders falls back to the trip's unique passengers when
    // nullIfZero returns null for the waypoint's passenger count.
    val params =
       mutableMapOf(
          "velvaVex" to driverSlug,
          "slug" to trip.slug.orEmpty(),
          "id" to trip.id.intOrZero(),
          "tripID" to trip.id.intOrZero(),
          "startsAt" to tripStartsAtString,
          "endsAt" to tripEndsAtString,
          "stopNum" to (waypointIndex + 1),
          "activeWaypointId" to activeWaypointId,
          "waypointId" to activeWaypointId,
          "endLocationId" to endLoc,
          "version" to AnalyticsUtil.getNavigationVersion(),
          "numRiders" to (waypoint.passengers?.size.nullIfZero()
             ?: RiderHelper.getUniquePassengers(trip).size)
       )
    // The key is added only when a start location exists, so the map has no null values.
    startLoc?.let { params["startLocationId"] = it }
    return params
  }
}
