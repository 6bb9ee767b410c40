/*
 * Assembles the ride info sheet for the current waypoint: a rider count line worded for pick-up or
 * drop-off, the formatted estimated earnings, the waypoints from the current one onward, and the
 * rider rows, all built with full driver permission.
 */
package ride.navigation.viewmodel

import android.content.Context
import app.assets.AnchorTypeResolver
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.resources.CurrencyFormat
import app.trip.TripWaypoints
import app.trip.view.WaypointUiMapper
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.navSheet.NavSheetRideInfoView
import rider.items.RiderItemMapper
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.response.DriverViewPermission
import us.cylevik.common.model.AnchorTypeUi

class RideInfoMapper(
    private val context: Context,
    private val resources: ResourceFormatter,
) {
    fun toRideInfoUiModel(dataModel: Trip): NavSheetRideInfoView.RideInfoUiModel {
        val currentIndex = TripWaypoints.currentWaypointIndex(dataModel)
        val totalWaypoints = dataModel.waypoints?.size.intOrZero()
        // Counts the current waypoint and those after it, so 5 waypoints with current index 2 give
        // 3, and takeLast then drops the waypoints already passed.
        val remainingWaypoints = totalWaypoints - currentIndex
        val timeAnchor = dataModel.timeAnchor ?: TimeAnchor.PICK_UP
        val anchor = AnchorTypeResolver.resolveAnchorType(currentIndex, totalWaypoints, timeAnchor)
        // Only the size of this list is used, to choose the plural form of the rider count.
        val riderFirstNames = TripWaypoints.getPassengersAt(currentIndex, dataModel)
        // Estimated earnings must format to a non-null string, otherwise !! throws.
        val formattedPayout = CurrencyFormat.formatCurrency(dataModel.estimatedEarnings)!!
        val riderCountText = getRiderCountText(anchor, riderFirstNames.size)
        // The waypoint list and the rider rows both get this fixed permission, and the rider rows
        // are built with the call button and the notes button allowed.
        val viewPermission = DriverViewPermission.FULL_ACCESS
        val waypointItems = WaypointUiMapper.buildWaypointItems(
            trip = dataModel,
            context = context,
            takeLast = remainingWaypoints,
            permission = viewPermission
        )

        val riderItems = RiderItemMapper.riderItemsForTrip(
            trip = dataModel,
            context = context,
            showCallButton = true,
            mayShowNotesButton = true,
            permission = viewPermission,
        )
        return NavSheetRideInfoView.RideInfoUiModel(
            riderCountText = riderCountText,
            earnings = formattedPayout,
            waypointItems = waypointItems,
            riderItems = riderItems
        )
    }

    /**
     * Uses the drive-to plural sets, which differ from the ones DriveToTitleMapper uses for a
     * waiting trip.
     */
    private fun getRiderCountText(waypointAnchorType: AnchorTypeUi, riderCount: Int): String {
        return when (waypointAnchorType) {
            AnchorTypeUi.PICK_UP -> resources.getPluralString(
                R.plurals.drive_to_pu_num_riders,
                riderCount
            )

            AnchorTypeUi.DROP_OFF -> resources.getPluralString(
                R.plurals.drive_to_do_num_riders,
                riderCount
            )

        }
    }
}
