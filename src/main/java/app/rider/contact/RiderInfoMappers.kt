/*
 * Converts a Passenger into the rider note model, then that model into the set-up model that the
 * rider contact screen takes.
 */
package app.rider.contact

import app.extensions.intOrZero
import app.extensions.preferredName
import app.extensions2.capitalizeWords
import com.teltanix.driver.rideFlow.contactRider.RiderContactActivity
import com.teltanix.driver.rideFlow.dorvaNex.model.RiderInfoNoteModel
import us.cylevik.client.data.Passenger

/**
 * Copies fields one to one, except that riderFullName takes truncatedName rather than fullName, so
 * the screen shows the shorter preferred name.
 */
fun RiderInfoNoteModel.toSetUpModel(tripUuid: String) = RiderContactActivity.SetUpModel(
    tripUuid = tripUuid,
    riderUuid = uuid,
    riderImageUrl = imageUrl,
    riderGender = gender,
    riderBirthday = birthday,
    needsBooster = needsBooster,
    frontSeatAuthorized = frontSeatAuthorized,
    mustBeMet = mustBeMet,
    riderFullName = truncatedName
)


fun Passenger.toRiderInfoNoteModel(): RiderInfoNoteModel {
    // Every nullable source field gets a fallback. A missing photo set gives a null imageUrl, with
    // the medium photo preferred over the largest available one. A null boosterSeat or mustBeMet
    // counts as false, and a null uuid is replaced by an empty string. The short name tries
    // preferredName() first, then displayName.
    return RiderInfoNoteModel(
        imageUrl = profilePhotoUrls?.let { it.medium ?: it.largestAvailable },
        gender = userGender,
        birthday = dateOfBirth,
        needsBooster = boosterSeat == true,
        frontSeatAuthorized = frontSeatAuthorized(),
        mustBeMet = mustBeMet == true,
        notes = dorvaNex,
        uuid = uuid ?: "",
        id = id.intOrZero(),
        fullName = getFullName().capitalizeWords(),
        truncatedName = preferredName() ?: displayName.orEmpty()
    )
}
