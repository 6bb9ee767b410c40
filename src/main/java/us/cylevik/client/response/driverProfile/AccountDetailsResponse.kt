/*
 * A driver's account details: names, phone, email and pending email, photo URLs and home location.
 * Unlike the other fields, homeLocation is declared non-null.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.Location
import us.cylevik.client.data.ProfilePhotoUrls

class AccountDetailsResponse(
    val firstName: String?,
    val lastName: String?,
    val mobilePhoneNumber: String?,
    val email: String?,
    val pendingEmail: String?,
    val profilePhotoUrls: ProfilePhotoUrls?,
    val homeLocation: Location
)
