/*
 * Builds the header StateModel from a trip: the current waypoint index, the waypoint count, the
 * passengers at that waypoint, and a UI anchor type resolved from the index, the count and the
 * trip's time anchor.
 */
package velleLor

import app.assets.AnchorTypeResolver
import app.extensions.intOrZero
import app.trip.TripWaypoints
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip

//convert the trip to state model used by the view model
class TripToStateMapper {
    fun toStateModel(dataModel: Trip): NavSheetHeaderViewModel.StateModel {
        return dataModel.let { model ->
            val index = TripWaypoints.currentWaypointIndex(model)
            // A trip without a time anchor is resolved as PICK_UP.
            val anchor = dataModel.timeAnchor ?: TimeAnchor.PICK_UP
            val count = model.waypoints?.size.intOrZero()

            val uiAnchor = AnchorTypeResolver.resolveAnchorType(
                index = index,
                waypointSize = count,
                rideAnchorType = anchor
            )

            NavSheetHeaderViewModel.StateModel(
                    uiAnchor,
                    TripWaypoints.getPassengersAt(index, model),
                    model.state!!,
                    index,
                    count,
            )
        }
    }
}
