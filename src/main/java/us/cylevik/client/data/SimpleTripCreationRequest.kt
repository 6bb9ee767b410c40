/*
 * Wraps one SimpleTrip as the body of a trip creation request. Each setter builds a fresh trip,
 * replacing any earlier one, and returns this for chaining.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class SimpleTripCreationRequest : ClientObject() {
    var trip: SimpleTrip? = null
        private set

    fun setRepeatingTrip(
        anchorType: TimeAnchor?, anchorTime: DateTime?,
        waypointsAttributes: MutableList<SimpleWaypointAttribute>?,
        optimizeRoute: Boolean?, tripTemplateAttributes: TripTemplateAttributes?
    ): SimpleTripCreationRequest {
        // Repeating trips carry template attributes but leave ignoreDriverConflict false and
        // treatAsPickup null.
        val trip = SimpleTrip(anchorType, anchorTime, waypointsAttributes, null)
        trip.setOptimizeRoute(optimizeRoute)
        trip.setTripTemplateAttributes(tripTemplateAttributes)
        this.trip = trip

        return this
    }

    fun setTrip(
        anchorType: TimeAnchor?, anchorTime: DateTime?,
        waypointsAttributes: MutableList<SimpleWaypointAttribute>?,
        optimizeRoute: Boolean?, ignoreDriverConflict: Boolean?
    ): SimpleTripCreationRequest {
        // One-off trips set the driver-conflict flag but no template attributes; treatAsPickup is
        // likewise null.
        val trip = SimpleTrip(anchorType, anchorTime, waypointsAttributes, null)
            .setOptimizeRoute(optimizeRoute)
            .setIgnoreDriverConflict(ignoreDriverConflict)

        this.trip = trip

        return this
    }
}
