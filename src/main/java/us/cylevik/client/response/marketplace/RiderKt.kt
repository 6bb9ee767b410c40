/*
 * Converts a Passenger into a Rider; imageUrl is the smallestAvailable of its profilePhotoUrls, or
 * null when those are absent, plus initials and seat flags.
 */
package us.cylevik.client.response.marketplace

import app.extensions.getInitials
import us.cylevik.client.data.Passenger

fun Passenger.toRider(): Rider {
    return Rider(
        id = this.id,
        imageUrl = this.profilePhotoUrls?.smallestAvailable,
        isBoosterSeatRequired = this.boosterSeat,
        initials = this.getInitials(),
        mustBeMet = this.mustBeMet,
        isFrontSeatAuthorized = this.frontSeatAuthorized
    )
}
