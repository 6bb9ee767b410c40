/*
 * Builds the fixed profile menu of five localized entries in order: account details, documents,
 * vehicle, advanced qualifications and settings. Only the documents entry can carry a status icon,
 * taken from the summary's document sections. A null summary still yields all five entries, with
 * no documents icon.
 */
package app.profile

import app.driver.profile2.ResourceFormatter
import app.profile.menu.ProfileMenuItem
import app.profile.menu.ProfileMenuSection
import com.teltanix.driver.R
import us.cylevik.client.response.driverProfile.DocumentSectionResponse
import us.cylevik.client.response.driverProfile.ProfileDocumentStatus
import us.cylevik.client.response.driverProfile.ProfileSummaryResponse
import us.cylevik.client.response.driverProfile.hasDocStatus

class DriverProfileMenuBuilder(private val res: ResourceFormatter) {

    fun buildMenuItems(dataModel: ProfileSummaryResponse?): List<ProfileMenuItem> {
        return listOf(
            ProfileMenuItem(
                res.getString(R.string.account_details_cap),
                ProfileMenuSection.ACCOUNT_DETAILS
            ),
            ProfileMenuItem(
                res.getString(R.string.documents),
                ProfileMenuSection.DOCUMENTS,
                getDocumentStatusIcon(dataModel?.documentSections)
            ),
            ProfileMenuItem(res.getString(R.string.vehicle), ProfileMenuSection.VEHICLE),
            ProfileMenuItem(
                res.getString(R.string.advanced_qualifications),
                ProfileMenuSection.QUALIFICATIONS
            ),
            ProfileMenuItem(res.getString(R.string.settings), ProfileMenuSection.SETTINGS)
        )
    }

    /**
     * Returns null when there are no sections. Otherwise expired is checked first, so a list
     * holding both expired and expiring-soon documents gets the error octagon, and a list with
     * neither gets no icon.
     */
    private fun getDocumentStatusIcon(response: List<DocumentSectionResponse>?): Int? {
        if (response == null) return null

        return when {
            response.hasDocStatus(ProfileDocumentStatus.EXPIRED) -> R.drawable.status_error_octogon
            response.hasDocStatus(ProfileDocumentStatus.EXPIRING_SOON) -> R.drawable.status_warning_circle
            else -> null
        }
    }
}
