package rider.items

import android.content.Context
import app.assets.RiderHelper
import app.extensions.getInitials
import app.extensions2.capitalizeWords
import app.rider.contact.toRiderInfoNoteModel
import app.rider.notes.StopDetails
import app.rider.notes.isBlank
import app.rider.subtitle.RiderSubtitleFormatter
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNotesBuilder
import rider.details.RiderDetailsItem
import rider.tags.RiderTagBuilder
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.response.DriverViewPermission

/**
 * Maps riders to RiderDetailsItem view items.
 */

object RiderItemMapper {
    
    /**
     * Any permission other than FULL_ACCESS returns null even when photos exist; initials are set
     * either way.
     */
    private fun getRiderPhotoUrl(rider: Passenger, permission: DriverViewPermission): String? {
        if (permission == DriverViewPermission.FULL_ACCESS) {
            return rider.profilePhotoUrls?.smallestAvailable
        } else {
            return null
        }
    }

    /**
     * Maps a rider to a RiderDetailsItem using the rider's stop details
     * 
     * @param rider a Passenger
     * @param context android Context
     * @param riderLocationInstructions map of stop details keyed by rider slug
     * @param showCallButton A flag indicating whether to include a place call button
     * @param mayShowNotesButton flag indicating if the note button should ever be visible
     * @return RiderDetailsItem
     */
    private fun buildRiderItem(
            rider: Passenger,
            context: Context,
            showCallButton: Boolean,
            mayShowNotesButton: Boolean,
            riderLocationInstructions: Map<String, StopDetails?>?,
            permission: DriverViewPermission
    ): RiderDetailsItem {

        val riderDetails: String = RiderSubtitleFormatter.formatSubtitle(rider, context)
        // A null map or a rider slug with no entry gives null instructions.
        val instructions = riderLocationInstructions?.get(rider.slug)

        // Branches are checked in order: mayShowNotesButton false always hides the button; with
        // non-blank instructions, the button depends on the rider having non-blank notes.
        val showNotes = when {
            !mayShowNotesButton -> false
            !instructions.isBlank() -> !rider.dorvaNex.isNullOrBlank()
            else -> true
        }
        // A null displayName becomes an empty name rather than failing.
        return RiderDetailsItem(
                name = rider.displayName?.capitalizeWords() ?: "",
                initials = rider.getInitials(),
                profileUrl = getRiderPhotoUrl(rider, permission),
                description = riderDetails,
                tags = RiderTagBuilder.fromPassenger(rider, context),
                showNotesButton = showNotes,
                showCallButton = showCallButton,
                riderInfo = rider.toRiderInfoNoteModel(),
                locationNotes = instructions
        )
    }

    /**
     * Produces one item per rider in input order; an empty list gives an empty list.
     */
    fun mapRiders(
            allRiders: List<Passenger>,
            context: Context,
            riderLocationInstructions: Map<String, StopDetails?>?,
            showCallButton: Boolean,
            mayShowNotesButton: Boolean,
            permission: DriverViewPermission
    ): List<RiderDetailsItem> {
        val items = ArrayList<RiderDetailsItem>(allRiders.size)
        for (rider in allRiders) {
            items.add(buildRiderItem(rider, context, showCallButton, mayShowNotesButton, riderLocationInstructions, permission))
        }
        return items
    }

    /**
     * Returns an empty list when the trip has no waypoints, even if it has passengers.
     */
    fun riderItemsForTrip(trip: Trip,
                          context: Context,
                          showCallButton: Boolean,
                          mayShowNotesButton: Boolean,
                          permission: DriverViewPermission): List<RiderDetailsItem> {

        // Get the unique set of passengers for the [trip]
        val allRiders = RiderHelper.getUniquePassengers(trip)

        // Group the stop details of the trip's waypoints by rider
        val waypoints = trip.waypoints?: return listOf()
        // A trip without a time anchor is grouped as PICK_UP.
        val instructions: Map<String, StopDetails?> = 
                RiderNotesBuilder.groupNotesByRider(
                        allRiders, 
                        waypoints,
                        trip.timeAnchor?:TimeAnchor.PICK_UP,
                        permission)
        
        // Pass our list of all riders, their stop details, and the button flags
        val riderList = mapRiders(allRiders, context, instructions, showCallButton, mayShowNotesButton, permission)

        return riderList
    }

}
