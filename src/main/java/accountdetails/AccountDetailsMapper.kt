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
     * Null driver fields become empty strings, so every row has a value; only pendingEmail stays
     * nullable.
     */
    private fun Driver.toAccountDetails(): AccountDetails {
        // Every ", USA" in the address is removed, e.g. "1 Main St, Springfield, USA" becomes "1
        // Main St, Springfield".
        return AccountDetails(
            profilePhotoUrl = profilePhotoUrls?.smallestAvailable ?: "",
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            phoneNumber = mobilePhoneNumber ?: "",
            email = email ?: "",
            address = (homeAddressString ?: "").replace(", USA", ""),
            pendingEmail = pendingEmail
        )
    }

    fun buildSections(details: AccountDetails): ProfileAccountModel {
        val phoneDisplay = PhoneNumberFormatter.formatForDisplay(details.phoneNumber)
        // A non-null pending email is shown instead of the confirmed one, even when it is empty.
        val emailValue = details.pendingEmail ?: details.email

        // Rows follow a fixed order; fieldType identifies each row regardless of position.
        return ProfileAccountModel(
            profilePhotoUrl = details.profilePhotoUrl,
            detailRows = listOf(
                ProfileDetailRow(
                    label = resources.getString(R.string.first_name),
                    value = details.firstName,
                    fieldType = ProfileDetailRow.FieldType.FIRST_NAME
                ),
                ProfileDetailRow(
                    label = resources.getString(R.string.last_name),
                    value = details.lastName,
                    fieldType = ProfileDetailRow.FieldType.LAST_NAME
                ),
                ProfileDetailRow(
                    label = resources.getString(R.string.phone_number_cap),
                    value = phoneDisplay,
                    fieldType = ProfileDetailRow.FieldType.PHONE_NUMBER
                ),
                ProfileDetailRow(
                    label = resources.getString(R.string.email),
                    value = emailValue,
                    fieldType = ProfileDetailRow.FieldType.EMAIL
                ),
                ProfileDetailRow(
                    label = resources.getString(R.string.mailing_address_cap),
                    value = details.address,
                    fieldType = ProfileDetailRow.FieldType.ADDRESS
                )
            )
        )
    }

    /**
     * Returns null only for a null driver; otherwise it always builds all five rows.
     */
    fun mapDriver(dataModel: Driver?): ProfileAccountModel? {
        return dataModel?.let { buildSections(it.toAccountDetails()) }
    }
}
