/*
 * Holds a recurring trip template as plain nullable fields plus seven weekday flags, and turns
 * those flags into Calendar day numbers through the days property.
 */
package us.cylevik.client.data

import org.joda.time.DateTime
import java.util.Calendar

class TripTemplate {
    var id: Int? = null
    var templateName: String? = null
    var state: TripTemplateState? = null
    var plannedRouteStartsAt: DateTime? = null
    var plannedRouteEndsAt: DateTime? = null
    var farePerPassengerInDollars: Int? = null
    var minimumPassengers: Int? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var monday = false
    var tuesday = false
    var wednesday = false
    var thursday = false
    var friday = false
    var saturday = false
    var sunday = false
    var firstTripId: Int? = null
    var slug: String? = null
    var orderedWaypoints: List<Waypoint>? = null
    var timeZoneName: String? = null
    var routeSummary: RouteSummary? = null
    var errorMessage: String? = null
    var proratedFarePerPassengerInDollars: Double? = null
    var templateTimeAnchor: TimeAnchor? = null
    var shuttle: Boolean? = null

    /**
     * Rebuilt on every read, so flag changes show up at once; entries run in Calendar order from
     * Sunday (1) to Saturday (7). Example: monday and friday set gives [2, 6], and no flags set
     * gives an empty list.
     */
    val days: List<Int>
        get() {
            val days: MutableList<Int> = ArrayList()
            if (sunday) days.add(Calendar.SUNDAY)
            if (monday) days.add(Calendar.MONDAY)
            if (tuesday) days.add(Calendar.TUESDAY)
            if (wednesday) days.add(Calendar.WEDNESDAY)
            if (thursday) days.add(Calendar.THURSDAY)
            if (friday) days.add(Calendar.FRIDAY)
            if (saturday) days.add(Calendar.SATURDAY)
            return days
        }
}
