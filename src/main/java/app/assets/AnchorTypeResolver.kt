/*
 * Chooses a pin type from the waypoint's index. The first index is pick-up and the last is
 * drop-off. A middle stop takes the opposite of the ride's anchor.
 */
package app.assets

import us.cylevik.client.data.TimeAnchor
import us.cylevik.common.model.AnchorTypeUi

object AnchorTypeResolver {
    fun resolveAnchorType(
        index: Int,
        waypointSize: Int,
        rideAnchorType: TimeAnchor
    ): AnchorTypeUi =
        when (index) {
            // This branch is checked first, so a one-waypoint list gets pick-up.
            0 -> AnchorTypeUi.PICK_UP
            waypointSize -1 -> AnchorTypeUi.DROP_OFF
            else -> if (rideAnchorType == TimeAnchor.PICK_UP) AnchorTypeUi.DROP_OFF else AnchorTypeUi.PICK_UP
        }
}
