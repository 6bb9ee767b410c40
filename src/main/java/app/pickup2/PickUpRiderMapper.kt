/*
 * Builds the pick-up screen model for one rider from a trip. The mapper first finds the trip's
 * current waypoint and the riders at that waypoint. It then picks the requested rider and formats
 * the address, avatar, subtitle, tags and notes for that rider. The waypoint lookup, its location
 * and the rider match must all succeed, or the mapping throws.
 */
package app.pickup2

import android.content.Context
import app.assets.RiderHelper
import app.extensions2.emptyToNull
import app.extensions2.nullIfEmpty
import app.rider.notes.NotesVisibility
import app.rider.notes.RiderNotesBundle
import app.rider.subtitle.RiderSubtitleFormatter
import app.ride.location.RideLocationInfo
import app.trip.TripWaypoints
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNotesBuilder
import extensions.getWaypointName
import rider.tags.RiderTagBuilder
import us.cylevik.client.data.Location
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint

/**
 * Converts Trip/Passenger data into the display model used by the UI.
 */
class PickUpRiderMapper(private val context: Context) {

    /** The rider to display and the trip it belongs to. */
    class RiderInput(
        val riderUuid: String,
        val trip: Trip,
    )

    /** Maps input data to the UI model. */
    fun toPickUpRiderModel(dataModel: RiderInput): RideLocationInfo {
        val waypointIndex = TripWaypoints.currentWaypointIndex(dataModel.trip)
        /**
         * The current index must fall inside a non-null waypoints list, or the `!!` throws a
         * NullPointerException.
         */
        val waypoint: Waypoint = dataModel.trip.waypoints?.getOrNull(waypointIndex)!!
        val location: Location = waypoint.location!!
        /**
         * Riders come from the waypoint's own passengers when that list is non-empty, and
         * otherwise from the trip's unique passengers. The `!!` throws if both sources give null.
         */
        val allRiders: List<Passenger> =
            (waypoint.passengers?.nullIfEmpty() ?: RiderHelper.getUniquePassengers(dataModel.trip))!!

        /**
         * `first` throws NoSuchElementException when no rider in the list has the requested uuid.
         */
        val element = allRiders.first { it.uuid == dataModel.riderUuid }

        val locationAddressLine = TripWaypoints.formatAddress(location)
        /**
         * Builds the street line, a comma, then city and zipcode, as in "12 Main St, Springfield
         * 12345". A null city or zipcode appears as the text "null".
         */
        val address = "${locationAddressLine}, ${location.city} ${location.zipcode}"
        /**
         * Prefers the medium photo, falls back to smallestAvailable, and stays null if the rider
         * has no photo URLs.
         */
        val avatar = element.profilePhotoUrls?.medium ?: element.profilePhotoUrls?.smallestAvailable
        /**
         * The title falls back to the formatted street line when the waypoint name is null or
         * reduced to null by emptyToNull.
         */
        val addressTitle = waypoint.getWaypointName()?.emptyToNull() ?: locationAddressLine
        val formattedInstructions = waypoint.instructions
        val passengerName = element.displayName ?: ""
        val subtitle = RiderSubtitleFormatter.formatSubtitle(element, context)
        val tags = RiderTagBuilder.fromPassenger(element, context)
        /**
         * Notes are built from the same rider list chosen above, so they stay consistent with the
         * waypoint or trip fallback.
         */
        val notes = buildRiderNotes(dataModel, allRiders, element)

        return RideLocationInfo(
            locationName = addressTitle,
            address = address,
            locationNotes = formattedInstructions,
            imageUrl = avatar,
            riderName = passengerName,
            riderDescription = subtitle,
            riderTags = tags,
            noteItems = notes,
        )
    }

    private fun buildRiderNotes(
        dataModel: RiderInput,
        allRiders: List<Passenger>,
        currentRider: Passenger,
    ): List<RiderNoteModel> {
        // Rider and pick-up notes are always included, and drop-off notes are skipped.
        val notesBundle = RiderNotesBundle(
            dorvaNex = NotesVisibility.ALWAYS_INCLUDE,
            pickUpNotes = NotesVisibility.ALWAYS_INCLUDE,
            dropOffNotes = NotesVisibility.SKIP,
        )

        return RiderNotesBuilder.buildNotesForRider(
            riderUuid = dataModel.riderUuid,
            trip = dataModel.trip,
            allRiders = allRiders,
            currentRider = currentRider,
            context = context,
            inclusionConfig = notesBundle
        )
    }

}
