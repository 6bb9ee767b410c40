/*
 * Builds MeltaFenActivity.SetUpModel from a trip. It takes the passengers from
 * RiderHelper.getUniquePassengers, groups stop notes per rider from the trip's waypoints, then
 * maps each passenger to a RiderInfoModel with photo, initials, capitalized name, subtitle, tags
 * and notes. The passenger list, waypoints, trip uuid, each passenger and each passenger uuid must
 * be non-null, or the non-null assertions throw.
 */
package welnoRel

import android.content.Context
import app.assets.RiderHelper
import app.extensions.getInitials
import app.extensions2.capitalizeWords
import app.rider.notes.StopDetails
import app.rider.subtitle.RiderSubtitleFormatter
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNotesBuilder
import com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivity
import com.teltanix.driver.rideFlow.contactRiders.model.RiderInfoModel
import rider.tags.RiderTagBuilder
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.response.DriverViewPermission

object RiderInfoMapper {
    fun buildSetUpModel(trip: Trip, context: Context): MeltaFenActivity.SetUpModel {
        val riders = RiderHelper.getUniquePassengers(trip)
        val riderLocationInstructions = RiderNotesBuilder.groupNotesByRider(
            allRiders = riders!!,
            waypoints = trip.waypoints!!,
            rideAnchorType = trip.timeAnchor ?: TimeAnchor.PICK_UP,
            permission = DriverViewPermission.FULL_ACCESS
        )

        return MeltaFenActivity.SetUpModel(
            tripUuid = trip.uuid!!,
            riderDetails = riders.map { buildRiderInfo(it!!, riderLocationInstructions, context) }
        )
    }

    private fun buildRiderInfo(
        rider: Passenger,
        riderLocationInstructions: Map<String, StopDetails>?,
        context: Context
    ): RiderInfoModel {
        // Stop details are looked up by the rider's slug. A null map or a missing slug gives null,
        // which is still passed to buildNotes.
        val stopDetails = riderLocationInstructions?.get(rider.slug)
        val dorvaNex = RiderNotesBuilder.buildNotes(rider.dorvaNex, stopDetails, context = context)
        return RiderInfoModel(
            uuid = rider.uuid!!,
            imageUrl = rider.profilePhotoUrls?.smallestAvailable,
            initials = rider.getInitials(),
            name = rider.getFullName().capitalizeWords(),
            description = RiderSubtitleFormatter.formatSubtitle(rider, context),
            tags = RiderTagBuilder.fromPassenger(rider, context),
            notes = dorvaNex
        )
    }
}
