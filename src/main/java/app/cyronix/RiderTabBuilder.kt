/*
 * Turns a trip into the setup model for the rider panel. buildUiSetUpModel finds the current
 * waypoint and takes its riders, or else the trip's unique passengers. It resolves whether the
 * panel works in pick-up or drop-off terms and computes a no-show deadline. buildRiderTabItems
 * then marks each rider completed from the UUID set that matches the anchor type, and selects the
 * first rider not yet done. The only state shared between calls is the fixed grace period.
 */
package app.cyronix

import app.assets.AnchorTypeResolver
import app.assets.RiderHelper
import app.extensions.getInitials
import app.extensions.intOrZero
import app.extensions2.capitalizeWords
import app.extensions2.emptyToNull
import app.extensions2.nullIfEmpty
import app.trip.TripWaypoints
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView
import com.teltanix.driver.view.riderTab.RiderTabItem
import org.joda.time.DateTime
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.common.model.AnchorTypeUi

class RiderTabBuilder {
    /**
     * Added to the later of the estimated and actual arrival times when the waypoint carries no
     * deadline of its own.
     */
    private val noShowGraceMinutes = 15

    /**
     * A non-null overrideTabItems is returned as the rider list unchanged. A null UUID set counts
     * every rider as not yet picked up or dropped off.
     */
    class ModelInput(
        val trip: Trip,
        val overrideTabItems: List<RiderTabItem>? = null,
        val pickedUpRiderUuids: Set<String>? = null,
        val droppedOffRiderUuids: Set<String>? = null
    )

    fun buildUiSetUpModel(dataModel: ModelInput): CyroNixPanelView.UiSetUpModel {
        val currentWaypointIndex = TripWaypoints.currentWaypointIndex(dataModel.trip)
        val uniquePassengers = RiderHelper.getUniquePassengers(dataModel.trip)
        val waypoints = dataModel.trip.waypoints
        /**
         * With no waypoints, currentWaypoint is null, so riders fall back to the unique passengers
         * and the estimated time to a default-constructed DateTime.
         */
        val currentWaypoint = waypoints?.getOrNull(currentWaypointIndex)
        /**
         * An empty passenger list at the waypoint also falls back to the trip's unique passengers.
         */
        val currentRiders = currentWaypoint?.passengers?.nullIfEmpty() ?: uniquePassengers
        val numWaypoints = waypoints?.size.intOrZero()
        /**
         * A trip without a time anchor is resolved as a pick-up anchor.
         */
        val timeAnchor = dataModel.trip.timeAnchor ?: TimeAnchor.PICK_UP
        val anchorType = AnchorTypeResolver.resolveAnchorType(currentWaypointIndex, numWaypoints, timeAnchor)
        val estimatedTime = currentWaypoint?.estimatedArrivesAt
        val noShowDeadline = computeNoShowDeadline(currentWaypoint)
        return CyroNixPanelView.UiSetUpModel(
            riders = buildRiderTabItems(
                currentRiders!!,
                dataModel.overrideTabItems,
                dataModel.pickedUpRiderUuids,
                dataModel.droppedOffRiderUuids,
                anchorType
            ),
            anchorType = anchorType,
            scheduledTime = estimatedTime ?: DateTime(),
            timeZoneName = dataModel.trip.timeZoneName,
            noShowDeadline = noShowDeadline
        )
    }

    /**
     * Computes the no-show deadline for a waypoint.
     * Returns null unless both the estimated and the actual arrival times are known; then uses
     * [Waypoint.noShowDeadline] if set, otherwise the later of the two arrival times adjusted by
     * [noShowGraceMinutes].
     */
    private fun computeNoShowDeadline(waypoint: Waypoint?): DateTime? {
        if (waypoint == null) return null
        val noShowDeadline = waypoint.noShowDeadline

        val estimatedArrival = waypoint.estimatedArrivesAt ?: return null
        val actualArrival = waypoint.actualArrivesAt ?: return null
        // Example: an estimated arrival of 10:00 and an actual arrival of 10:07, with no waypoint
        // deadline, give 10:22.
        return noShowDeadline ?: (maxOf(estimatedArrival, actualArrival) as DateTime).plusMinutes(noShowGraceMinutes)
    }

    private fun indexOfNextRider(
        riders: List<Passenger>,
        pickedUpRiderUuids: Set<String>?,
        droppedOffRiderUuids: Set<String>?,
        anchorType: AnchorTypeUi
    ): Int {
        // Finds the first rider not yet handled for the anchor type. With riders A, B and C, and
        // only A picked up, a pick-up anchor yields 1.
        val index = riders.indexOfFirst {
            when (anchorType) {
                // Comparing with != true makes a null set count as not containing the rider.
                AnchorTypeUi.PICK_UP -> pickedUpRiderUuids?.contains(it.uuid!!) != true
                AnchorTypeUi.DROP_OFF -> droppedOffRiderUuids?.contains(it.uuid!!) != true
            }
        }
        // When every rider is done, or the list is empty, position 0 is used, so the first rider
        // is selected.
        return if (index == -1) 0 else index
    }

    private fun buildRiderTabItems(
        currentRiders: List<Passenger>,
        overrideTabItems: List<RiderTabItem>?,
        pickedUpRiderUuids: Set<String>?,
        droppedOffRiderUuids: Set<String>?,
        anchorType: AnchorTypeUi
    ): List<RiderTabItem> {
        // An override list wins outright, and the UUID sets and anchor type are then ignored.
        if (overrideTabItems != null) return overrideTabItems
        val nextRiderIndex = indexOfNextRider(currentRiders, pickedUpRiderUuids, droppedOffRiderUuids, anchorType)
        // Only the rider at nextRiderIndex is marked selected.
        return currentRiders.mapIndexed { idx, rider ->
            toRiderTabItem(rider, nextRiderIndex == idx, pickedUpRiderUuids, droppedOffRiderUuids, anchorType)
        }
    }

    private fun toRiderTabItem(
        rider: Passenger,
        isSelected: Boolean,
        pickedUpRiderUuids: Set<String>?,
        droppedOffRiderUuids: Set<String>?,
        anchorType: AnchorTypeUi
    ): RiderTabItem {
        val isCompleted = isRiderCompletedForType(rider.uuid!!, pickedUpRiderUuids, droppedOffRiderUuids, anchorType)
        return RiderTabItem(
            uuid = rider.uuid!!,
            firstName = rider.firstName?.capitalizeWords().orEmpty(),
            fullName = rider.displayName?.emptyToNull() ?: rider.getFullName(),
            initials = rider.getInitials(),
            profileUrl = rider.profilePhotoUrls?.smallestAvailable,
            selected = isSelected,
            mustBeMet = rider.mustBeMet == true,
            completed = isCompleted
        )
    }

    private fun isRiderCompletedForType(
        riderUuid: String,
        pickedUpRiderUuids: Set<String>?,
        droppedOffRiderUuids: Set<String>?,
        anchorType: AnchorTypeUi
    ): Boolean {
        // A null set for the anchor type means the rider is not completed. The other set is never
        // consulted.
        return when (anchorType) {
            AnchorTypeUi.PICK_UP -> pickedUpRiderUuids?.contains(riderUuid) == true
            AnchorTypeUi.DROP_OFF -> droppedOffRiderUuids?.contains(riderUuid) == true
        }
    }
}
