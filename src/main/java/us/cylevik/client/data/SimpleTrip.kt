/*
 * Trip draft holding its time anchor, anchor time, waypoints and pickup flag, plus options set
 * through chainable setters that return the same instance. The option fields are non-null, so a
 * null argument stores false.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class SimpleTrip(
    var timeAnchor: TimeAnchor?,
    var anchorTime: DateTime?,
    var waypointsAttributes: MutableList<SimpleWaypointAttribute>?,
    var treatAsPickup: Boolean?
) : ClientObject() {
    var carpool: Boolean? = null
    private var optimizeRoute = false
    private var ignoreDriverConflict = false
    private var tripTemplateAttributes: TripTemplateAttributes? = null

    /**
     * Null and false both store false.
     */
    fun setIgnoreDriverConflict(ignoreDriverConflict: Boolean?): SimpleTrip {
        this.ignoreDriverConflict = ignoreDriverConflict == true
        return this
    }

    fun setOptimizeRoute(optimizeRoute: Boolean?): SimpleTrip {
        this.optimizeRoute = optimizeRoute == true
        return this
    }

    fun setTripTemplateAttributes(tripTemplateAttributes: TripTemplateAttributes?): SimpleTrip {
        this.tripTemplateAttributes = tripTemplateAttributes
        return this
    }
}
