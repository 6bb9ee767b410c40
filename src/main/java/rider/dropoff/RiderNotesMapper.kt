/*
 * Builds the drop-off location details shown for one rider of a trip. buildModel takes the trip's
 * current waypoint, resolves its riders, and finds the one matching riderUuid. It fills
 * RideLocationDetails from the waypoint's address and that rider's profile, with notes from
 * buildNotes. The rider list it resolves is also handed to the notes builder as allRiders.
 */
package rider.dropoff

import android.content.Context
import app.assets.RiderHelper
import app.extensions2.emptyToNull
import app.extensions2.nullIfEmpty
import app.ride.location2.RideLocationDetails
import app.rider.notes.NotesVisibility
import app.rider.notes.RiderNotesBundle
import app.rider.subtitle.RiderSubtitleFormatter
import app.trip.TripWaypoints
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNotesBuilder
import extensions.getWaypointName
import rider.tags.RiderTagBuilder
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip

class RiderNotesMapper(private val context: Context) {

    class RiderDataModel(
        val riderUuid: String,
        val trip: Trip
    )

    fun buildModel(dataModel: RiderDataModel): RideLocationDetails {
        val currentWaypoint = TripWaypoints.currentWaypointIndex(dataModel.trip)
        /**
         * Throws if the trip has no waypoints or the current index is out of range; the next line
         * also requires the waypoint to have a location.
         */
        val waypoint = dataModel.trip.waypoints?.getOrNull(currentWaypoint)!!
        val location = waypoint.location!!
        /**
         * An empty or missing passenger list on the waypoint falls back to every unique passenger
         * of the trip.
         */
        val passengers = waypoint.passengers?.nullIfEmpty()
            ?: RiderHelper.getUniquePassengers(dataModel.trip)


        val addressLine1 = TripWaypoints.formatAddress(location)
        /**
         * Example: an address line "12 Main St" with city Springfield and zipcode 12345 gives "12
         * Main St, Springfield 12345".
         */
        val addressLine2 = "${addressLine1}, ${location.city} ${location.zipcode}"

        /**
         * first throws NoSuchElementException if no resolved rider has this uuid.
         */
        return passengers.first { it.uuid == dataModel.riderUuid }
            .let { passenger ->
                val imageUri = passenger.profilePhotoUrls?.medium
                    ?: passenger.profilePhotoUrls?.smallestAvailable

                RideLocationDetails(
                    locationName = waypoint.getWaypointName()?.emptyToNull() ?: addressLine1,
                    address = addressLine2,
                    locationNotes = waypoint.instructions,
                    imageUrl = imageUri,
                    riderName = passenger.displayName ?: "",
                    riderDescription = RiderSubtitleFormatter.formatSubtitle(passenger, context),
                    riderTags = RiderTagBuilder.fromPassenger(passenger, context),
                    noteItems = buildNotes(dataModel, passengers, passenger)
                )
            }
    }

    /**
     * Pick-up notes are always skipped here, while rider and drop-off notes are always included.
     */
    private fun buildNotes(
        dataModel: RiderDataModel,
        allRiders: List<Passenger>,
        currentRider: Passenger,
    ) = RiderNotesBundle(
        dorvaNex = NotesVisibility.ALWAYS_INCLUDE,
        pickUpNotes = NotesVisibility.SKIP,
        dropOffNotes = NotesVisibility.ALWAYS_INCLUDE
    ).let { notesBundle ->
        RiderNotesBuilder.buildNotesForRider(
            riderUuid = dataModel.riderUuid,
            trip = dataModel.trip,
            allRiders = allRiders,
            currentRider = currentRider,
            context = context,
            inclusionConfig = notesBundle
        )
    }
}
