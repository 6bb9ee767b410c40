/*
 * Turns a Driver into a ProfileAccountModel, which holds a photo URL and five detail rows for the
 * account screen. mapDriver is the entry point: a null driver gives null. Otherwise the private
 * toAccountDetails extension replaces every missing field with an empty string. buildSections then
 * turns those details into rows, with labels taken from the injected ResourceFormatter. Callers
 * that already have an AccountDetails can call buildSections directly.
 */
package accountdetails

import app.assets.PhoneNumberFormatter
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.R
import com.teltanix.driver.profile.account.details.adapter.ProfileDetailRow
import com.teltanix.driver.profile.account.details.model.AccountDetails
import app.profile.mapping.ProfileAccountModel
import us.cylevik.client.data.Driver

class AccountDetailsMapper(private val resources: ResourceFormatter) {
    /**
     * Only pendingEmail stays nullable, so buildSections can choose between it and the confirmed
     * email. The address drops every ", USA", so "1 Main St, Austin, TX, USA" becomes "1 Main St,
     * Austin, TX".
     */
    private fun Driver.toAccountDetails(): AccountDetails {
        return AccountDetails(
            profilePhotoUrl = profilePhotoUrls?.smallestAvailable ?: "",
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            phoneNumber = mobilePhoneNumber ?: "",
            email = email ?: "",
            address = (getHomeAddressString() ?: "").replace(", USA", ""),
            pendingEmail = pendingEmail
        )
    }

    fun buildSections(details: AccountDetails): ProfileAccountModel {
        val phoneDisplay = PhoneNumberFormatter.formatForDisplay(details.phoneNumber)
        // A non-null pending email always wins over the confirmed one, even when it is an empty
        // string, in which case the row shows a blank.
        val emailValue = details.pendingEmail ?: details.email

        // Rows follow a fixed order; type identifies each row regardless of position.
        return ProfileAccountModel(
            imageUrl = details.profilePhotoUrl,
            adapterItems = listOf(
                ProfileDetailRow(
                    header = resources.getString(R.string.first_name),
                    description = details.firstName,
                    type = ProfileDetailRow.FieldType.FIRST_NAME
                ),
                ProfileDetailRow(
                    header = resources.getString(R.string.last_name),
                    description = details.lastName,
                    type = ProfileDetailRow.FieldType.LAST_NAME
                ),
                ProfileDetailRow(
                    header = resources.getString(R.string.phone_number_cap),
                    description = phoneDisplay,
                    type = ProfileDetailRow.FieldType.PHONE_NUMBER
                ),
                ProfileDetailRow(
                    header = resources.getString(R.string.email),
                    description = emailValue,
                    type = ProfileDetailRow.FieldType.EMAIL,
                    isClickable = true
                ),
                ProfileDetailRow(
                    header = resources.getString(R.string.mailing_address_cap),
                    description = details.address,
                    type = ProfileDetailRow.FieldType.ADDRESS
                )
            )
        )
    }

    /**
     * The only path that starts from a Driver; a null driver yields null rather than an empty
     * model.
     */
    fun mapDriver(dataModel: Driver?): ProfileAccountModel? {
        return dataModel?.let { buildSections(it.toAccountDetails()) }
    }
}
