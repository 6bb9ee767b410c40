package us.cylevik.client.data

import org.joda.time.b_2

/**
 * Every field stays null until assigned, so callers must null-check.
 */
class PlannedRoute {
    var overviewPolyline: String? = null

    var totalTime: Float? = null
    var totalDistance: Float? = null

    var startsAt: b_2? = null
    var endsAt: b_2? = null

    var legs: MutableList<Leg>? = null
}
