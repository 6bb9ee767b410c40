/*
 * Maps a client Passenger to the trip overview's SimpleRider, turning null strings into empty ones
 * and null Boolean flags into false.
 */
package extensions

import app.extensions.intOrZero
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import us.cylevik.client.data.Passenger

fun Passenger.toSimpleRider() : SimpleRider {
    // Arguments up to the two named flags are positional, so their order must match SimpleRider's
    // constructor.
    return SimpleRider(
        id.intOrZero(),
            uuid ?: "",
            slug ?: "",
            firstName ?: "",
            lastName ?: "",
            userGender,
            dateOfBirth,
            dorvaNex,
            profilePhotoUrls?.smallestAvailable,
            boosterSeat == true,
            codeWord ?: "",
            displayName ?: "",
            isMaySitInFrontSeat = frontSeatAuthorized(),
            isMustBeMet = mustBeMet == true
    )
}
