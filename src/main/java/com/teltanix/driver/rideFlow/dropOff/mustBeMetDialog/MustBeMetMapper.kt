/*
 * Builds the must-be-met dialog's model from a trip's current passengers. It keeps only those
 * flagged mustBeMet, and returns null when there are none or none has a first name, so callers can
 * skip the dialog.
 */
package com.teltanix.driver.rideFlow.dropOff.mustBeMetDialog

import com.teltanix.driver.R
import app.extensions.getInitials
import app.trip.TripWaypoints
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip
import us.cylevik.common.view.garmeRexViews.StackedUserImageView
import us.cylevik.common.view.garmeRexViews.adapter.StackedUserImageItem
import app.extensions2.capitalize
import app.extensions2.nullIfEmpty

class MustBeMetMapper {
    private fun buildImages(mustBeMetRiders: List<Passenger>): StackedUserImageView.UiModel {
        return StackedUserImageView.UiModel(
            images = mustBeMetRiders.map { StackedUserImageItem(imageUrl = it.profilePhotoUrls?.smallestAvailable, initials = it.getInitials()) },
            imageOffsetResId = R.dimen.profile_image_offset_small
        )
    }
    fun toUiModel(dataModel: Trip): MeetDropOffDialogFragment.UiModel? {
        // The comparison with true excludes riders whose flag is null as well as false.
        val mustBeMetRiders: List<Passenger> = TripWaypoints.currentPassengers(dataModel).filter { it.mustBeMet == true }.nullIfEmpty() ?: return null

        val names = mustBeMetRiders.mapNotNull { it.firstName?.capitalize() }.nullIfEmpty() ?: return null
        return MeetDropOffDialogFragment.UiModel(names, buildImages(mustBeMetRiders))
    }
}
