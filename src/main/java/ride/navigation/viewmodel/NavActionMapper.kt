/*
 * Maps the navigation state and trip to the action button's state: active guidance wins, a waiting
 * trip otherwise offers a resume action for the current anchor type, and any other trip is ready
 * to start.
 */
package ride.navigation.viewmodel

import app.assets.AnchorTypeResolver
import app.extensions.intOrZero
import app.trip.TripWaypoints
import com.teltanix.driver.rideFlow.actionView.NavActionView
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.model.AnchorTypeUi
import us.cylevik.common.model.ColorTheme

class NavActionMapper {

    fun toUiModel(dataModel: NavActionInput): NavActionView.UiModel =
        if (dataModel.guidanceInProgress) {
            NavActionView.UiModel(
                state = NavActionView.State.NAVIGATING,
                theme = dataModel.theme
            )
        } else {
            if (dataModel.trip.state == TripState.WAITING) {
                NavActionView.UiModel(
                    state = resumeStateFor(dataModel.trip),
                    theme = dataModel.theme
                )
            } else {
                NavActionView.UiModel(
                    state = NavActionView.State.READY_TO_START,
                    theme = dataModel.theme
                )
            }
        }


    /**
     * Resolves the anchor from the current waypoint index, the waypoint count (zero when the list
     * is null) and the time anchor (PICK_UP when absent), then maps PICK_UP and DROP_OFF
     * one-to-one onto the two resume states.
     */
    fun resumeStateFor(trip: Trip): NavActionView.State {
        val currentIndex = TripWaypoints.currentWaypointIndex(trip)
        val totalWaypoints = trip.waypoints?.size.intOrZero()
        val timeAnchor = trip.timeAnchor ?: TimeAnchor.PICK_UP
        val anchorType = AnchorTypeResolver.resolveAnchorType(currentIndex, totalWaypoints, timeAnchor)

        return when(anchorType) {
            AnchorTypeUi.PICK_UP -> NavActionView.State.RESUME_PICK_UP
            AnchorTypeUi.DROP_OFF -> NavActionView.State.RESUME_DROP_OFF
        }
    }

    class NavActionInput(
        val guidanceInProgress: Boolean,
        val trip: Trip,
        val theme: ColorTheme,
    )
}
