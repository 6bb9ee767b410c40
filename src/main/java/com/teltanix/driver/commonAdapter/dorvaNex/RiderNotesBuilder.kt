/*
 * Turns a trip's waypoints and riders into the note rows shown for one rider. groupNotesByRider
 * walks the waypoints in order and collects, for each rider slug, the address and instructions for
 * each resolved anchor type. buildNotesForRider picks one rider's StopDetails from that map.
 * buildNotes then emits up to three rows in a fixed order: rider notes, pick-up, drop-off.
 */
package com.teltanix.driver.commonAdapter.dorvaNex

import android.content.Context
import app.assets.AddressParser
import app.assets.AnchorTypeResolver
import app.rider.notes.NotesVisibility
import app.rider.notes.RiderNotesBundle
import app.rider.notes.StopDetails
import app.rider.notes.setAddressForType
import app.rider.notes.setNotesForType
import com.teltanix.driver.R
import extensions.getWaypointName
import app.extensions2.emptyToNull
import app.extensions2.getStringWithArgs
import app.extensions2.nullIfEmpty
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.client.response.DriverViewPermission

object RiderNotesBuilder {

    /**
     * SKIP gives false and ALWAYS_INCLUDE gives true whatever the text. INCLUDE_IF_PRESENT needs
     * non-blank text, so null or "  " gives false. Any other value gives false.
     */
    fun shouldInclude(notes: String?, type: NotesVisibility): Boolean {
        return when {
            type == NotesVisibility.SKIP -> false
            type == NotesVisibility.ALWAYS_INCLUDE -> true
            type == NotesVisibility.INCLUDE_IF_PRESENT -> !notes.isNullOrBlank()
            else -> false
        }
    }

    fun buildNotes(
        dorvaNex: String?,
        riderLocationNotes: StopDetails?,
        inclusionConfig: RiderNotesBundle = RiderNotesBundle(),
        context: Context
    ): List<RiderNoteModel> = ArrayList<RiderNoteModel>().apply {

        // With ALWAYS_INCLUDE a row is added even without notes, and toNotesState then fills it
        // with the no-notes placeholder.
        if (shouldInclude(dorvaNex?.emptyToNull(), inclusionConfig.dorvaNex)) {
            add(
                RiderNoteModel(
                    header = context.getStringWithArgs(R.string.rider_notes_cap),
                    notes = toNotesState(
                        dorvaNex,
                        context.getStringWithArgs(R.string.no_notes_cap)
                    )
                )
            )
        }

        if (shouldInclude(riderLocationNotes?.pickUpNotes?.emptyToNull(), inclusionConfig.pickUpNotes)) {
            add(
                RiderNoteModel(
                    header = context.getStringWithArgs(R.string.pick_up_instructions_cap),
                    subHeader = riderLocationNotes?.pickUpAddress,
                    notes = toNotesState(
                        riderLocationNotes?.pickUpNotes,
                        context.getStringWithArgs(R.string.no_instructions_cap)
                    )
                )
            )
        }

        if (shouldInclude(riderLocationNotes?.dropOffNotes?.emptyToNull(), inclusionConfig.dropOffNotes)) {
            add(
                RiderNoteModel(
                    header = context.getStringWithArgs(R.string.drop_off_instructions_cap),
                    subHeader = riderLocationNotes?.dropOffAddress,
                    notes = toNotesState(
                        riderLocationNotes?.dropOffNotes,
                        context.getStringWithArgs(R.string.no_instructions_cap)
                    )
                )
            )
        }
    }

    fun toNotesState(notes: String?, emptyText: String): NotesState =
        when {
            // Text that is null, or that emptyToNull maps to null, becomes Empty with the
            // placeholder; any other text is kept as given.
            notes == null || notes.emptyToNull() == null -> NotesState.Empty(emptyText)
            else -> NotesState.Notes(notes)
        }

    fun resolveAddress(waypoint: Waypoint, permission: DriverViewPermission): String {
        // Throws if the waypoint has no location.
        val location = waypoint.location!!
        val fullAddress = location.address ?: ""
        // Full access prefers the waypoint name, then the street address, then the full address
        // cut by stripAfterComma. Partial access skips the name. Any other permission gets only
        // the street name. A null result becomes an empty string.
        return when(permission) {
            DriverViewPermission.FULL_ACCESS -> waypoint.getWaypointName()?.emptyToNull()
                ?: location.streetAddress?.emptyToNull()
                ?: AddressParser.stripAfterComma(fullAddress)
            DriverViewPermission.PARTIAL_ACCESS -> location.streetAddress?.emptyToNull()
                ?: AddressParser.stripAfterComma(fullAddress)
            else -> location.streetName
        }.orEmpty()
    }

    fun buildNotesForRider(
        riderUuid: String,
        trip: Trip,
        allRiders: List<Passenger>,
        currentRider: Passenger,
        context: Context,
        inclusionConfig: RiderNotesBundle?
    ): List<RiderNoteModel> {
        val waypoints = trip.waypoints!!
        val anchorType = trip.timeAnchor ?: TimeAnchor.PICK_UP
        // The access level is fixed here and does not come from a parameter.
        val accessLevel = DriverViewPermission.FULL_ACCESS
        val groupedNotes =
            groupNotesByRider(allRiders, waypoints, anchorType, accessLevel)
        // first throws if no rider has this uuid, and the matched rider's slug must be non-null.
        val rider = allRiders.first { it.uuid == riderUuid }
        val slug = rider.slug!!
        // This is null if every waypoint has its own passenger list and none of them includes this
        // rider. Rider notes come from currentRider, not from the rider matched by uuid.
        val stopDetails = groupedNotes[slug]
        return buildNotes(
            dorvaNex = currentRider.dorvaNex,
            riderLocationNotes = stopDetails,
            inclusionConfig = inclusionConfig ?: RiderNotesBundle(),
            context = context
        )
    }

    fun groupNotesByRider(
        allRiders: List<Passenger>,
        waypoints: List<Waypoint>,
        rideAnchorType: TimeAnchor,
        permission: DriverViewPermission
    ): Map<String, StopDetails> {
        val totalWaypoints = waypoints.size
        val stopDetailsBySlug = mutableMapOf<String, StopDetails>()

        waypoints.forEachIndexed { index, waypoint ->
            val notesMap = waypoint.riderLocationInstructions
            // The anchor type depends on the waypoint's position, its index out of totalWaypoints,
            // together with the trip's anchor.
            val anchorType = AnchorTypeResolver.resolveAnchorType(index, totalWaypoints, rideAnchorType)
            val addressText: String = resolveAddress(waypoint, permission)
            // Waypoints without their own passengers apply to every rider
            val waypointPassengers = waypoint.passengers?.nullIfEmpty() ?: allRiders

            waypointPassengers.forEach { passenger ->
                val slug = passenger.slug!!
                // A rider at several waypoints shares one StopDetails, so data from each of those
                // waypoints is set on the same object in waypoint order.
                val stopDetails = stopDetailsBySlug[slug]?: StopDetails()
                stopDetails.setAddressForType(addressText, anchorType)
                val notes = notesMap?.get(slug)
                stopDetails.setNotesForType(notes, anchorType)
                stopDetailsBySlug[slug] = stopDetails
            }
        }

        return stopDetailsBySlug
    }

}
