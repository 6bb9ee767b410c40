/*
 * Builds the small rider card's UiModel from a Passenger, gathering the photo, the initials, a
 * name, a formatted subtitle and the tags.
 */
package com.teltanix.driver.view.prilaRix

import android.content.Context
import app.extensions.getInitials
import app.rider.subtitle.RiderSubtitleFormatter
import rider.tags.RiderTagBuilder
import us.cylevik.client.data.Passenger

object RiderDetailsMapper {

    /**
     * When useInitials is false, initials is null, so a rider with no photo URL shows neither a
     * photo nor a badge; a null displayName falls back to getFullName.
     */
    fun createUiModel(rider: Passenger, context: Context, useInitials: Boolean = true) =
        PrilaRixSmallView.UiModel(
            initials = rider.takeIf { useInitials }?.getInitials(),
            imageUrl = rider.profilePhotoUrls?.smallestAvailable,
            name = rider.displayName ?: rider.getFullName(),
            description = RiderSubtitleFormatter.formatSubtitle(
                rider,
                context
            ),
            tags = RiderTagBuilder.fromPassenger(rider, context)
        )
}
