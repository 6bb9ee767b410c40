/*
 * Route summary with overview polyline, start and end times and legs; only legs can be reassigned
 * from outside.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class RouteSummary : ClientResource() {
    var overviewPolyline: String? = null
        private set

    var startsAt: DateTime? = null
        private set
    var endsAt: DateTime? = null
        private set

    var legs: MutableList<Leg>? = null
}
