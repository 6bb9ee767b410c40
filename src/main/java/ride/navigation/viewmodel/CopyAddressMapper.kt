/*
 * Builds the copy-address sheet model for the trip's current waypoint by looking it up at
 * TripWaypoints.currentWaypointIndex, formatting its location, and pairing the result with the
 * caller's theme.
 */
package ride.navigation.viewmodel

import app.extensions2.emptyToNull
import app.trip.TripWaypoints
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressView
import extensions.getWaypointName
import us.cylevik.client.data.Trip
import us.cylevik.common.model.ColorTheme

class CopyAddressMapper {

    fun toCopyAddressUiModel(dataModel: CopyAddressInput): CopyNavAddressView.UiModel {
        val currentIndex = TripWaypoints.currentWaypointIndex(dataModel.trip)
        // The current waypoint and its location must both exist, because a missing list, an
        // out-of-range index or a null location makes !! throw.
        val waypoint = dataModel.trip.waypoints?.getOrNull(currentIndex)!!
        val location = waypoint.location!!
        val address = TripWaypoints.formatAddress(location)
        val title = waypoint.getWaypointName()?.emptyToNull() ?: address
        val subtitle = "$address, ${location.city} ${location.zipcode}"

        return CopyNavAddressView.UiModel(
            addressHeader = title,
            addressBody = subtitle,
            addressToCopy = waypoint.location?.address ?: "",
            instructions = waypoint.instructions,
            theme = dataModel.theme
        )
    }

    class CopyAddressInput(
        val trip: Trip,
        val theme: ColorTheme,
    )
}
