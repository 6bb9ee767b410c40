/*
 * Mutable holder for a planned route: polyline, time and distance totals, start, end and legs, all
 * nullable.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class PlannedRoute {
    var overviewPolyline: String? = null

    var totalTime: Float? = null
    var totalDistance: Float? = null

    var startsAt: DateTime? = null
    var endsAt: DateTime? = null

    var legs: MutableList<Leg>? = null
}
