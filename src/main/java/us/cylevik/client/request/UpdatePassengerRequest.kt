/*
 * Carries passenger profile changes. Every field defaults to null except profilePhotoMimeType,
 * which is "image/jpeg" unless another type is passed, so photo data given without a type is
 * labelled as JPEG. gender and contacts are fixed at construction, and the other fields can be
 * changed afterwards.
 */
package us.cylevik.client.request

import org.joda.time.DateTime
import us.cylevik.client.data.GenderPreference
import us.cylevik.client.data.RiderContact
import us.cylevik.client.data.UserGender

class UpdatePassengerRequest(
    var firstName: String? = null,
    var lastName: String? = null,
    var dateOfBirth: DateTime? = null,
    var boosterSeat: Boolean? = null,
    var frontSeatAuthorized: Boolean? = null,
    var mobilePhoneNumber: String? = null,
    var email: String? = null,
    var codeWord: String? = null,
    var profilePhotoData: String? = null,
    var profilePhotoMimeType: String? = "image/jpeg",
    val gender: UserGender? = null,
    val contacts: List<RiderContact>? = null,
    var driverGenderPreferences: List<GenderPreference>? = null
)
