/*
 * Converts server account details into the AccountDetails model, swapping missing text fields for
 * empty strings and passing the pending email through emptyToNull.
 */
package app.profile.mapping

import app.extensions2.emptyToNull
import com.teltanix.driver.profile.account.details.model.AccountDetails
import us.cylevik.client.response.driverProfile.AccountDetailsResponse
import us.cylevik.client.response.driverProfile.ProfileResponse

fun AccountDetailsResponse.toAccountDetails(): AccountDetails {
    return AccountDetails(
        profilePhotoUrl = this.profilePhotoUrls?.smallestAvailable ?: "",
        firstName = this.firstName.orEmpty(),
        lastName = this.lastName.orEmpty(),
        phoneNumber = this.mobilePhoneNumber.orEmpty(),
        email = this.email.orEmpty(),
        address = this.homeLocation.address ?: "",
        pendingEmail = this.pendingEmail?.emptyToNull()
    )
}

/**
 * Yields null when the profile has no driver, rather than an empty model.
 */
fun ProfileResponse.toAccountDetailsFromProfile(): AccountDetails? {
    return driver?.toAccountDetails()
}
