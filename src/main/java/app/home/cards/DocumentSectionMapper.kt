/*
 * Turns the document sections of a driver profile response into home-screen message cards, one
 * card per section message. The colors are read once, when the mapper is built, from the given
 * ResourceFormatter. The private lookups turn a document status into an icon, a background color
 * and a text color. buildItems uses these lookups for every card it makes.
 */
package app.home.cards

import com.teltanix.driver.R
import app.driver.profile2.ResourceFormatter
import extensions.orZero
import home.messages.HomeMessage
import us.cylevik.client.response.driverProfile.DocumentSectionResponse
import us.cylevik.client.response.driverProfile.ProfileDocumentStatus

class DocumentSectionMapper(res: ResourceFormatter) {
    private val redColor = res.getColor(R.color.red_pippin)
    private val yellowColor = res.getColor(R.color.yellow_serenade)
    private val greenColor = res.getColor(R.color.green_ice)
    private val darkRedColor = res.getColor(R.color.red_old_brick)
    private val brownColor = res.getColor(R.color.brown_carnaby)
    private val grayColor = res.getColor(R.color.mine_shaft)

    /**
     * A null status, and any status not listed here, gets no icon.
     */
    private fun iconFor(status: ProfileDocumentStatus?) = when (status) {
        ProfileDocumentStatus.UP_TO_DATE -> R.drawable.status_approved
        ProfileDocumentStatus.EXPIRING_SOON -> R.drawable.status_warning_circle_brown
        ProfileDocumentStatus.EXPIRED -> R.drawable.status_error_octogon
        ProfileDocumentStatus.IN_REVIEW -> R.drawable.status_pending
        else -> null
    }

    /**
     * IN_REVIEW and a null status share the yellow background that EXPIRING_SOON also uses; their
     * text stays gray.
     */
    private fun bgColorFor(status: ProfileDocumentStatus?) = when (status) {
        ProfileDocumentStatus.UP_TO_DATE -> greenColor
        ProfileDocumentStatus.EXPIRING_SOON -> yellowColor
        ProfileDocumentStatus.EXPIRED -> redColor
        ProfileDocumentStatus.IN_REVIEW, null -> yellowColor
    }

    private fun textColorFor(status: ProfileDocumentStatus?) = when (status) {
        ProfileDocumentStatus.UP_TO_DATE -> grayColor
        ProfileDocumentStatus.EXPIRING_SOON -> brownColor
        ProfileDocumentStatus.EXPIRED -> darkRedColor
        ProfileDocumentStatus.IN_REVIEW, null -> grayColor
    }

    /**
     * A null list gives an empty result. A section that lacks messages or documents adds no cards,
     * so an empty result can also come from sections that are all incomplete.
     */
    fun buildItems(dataModel: List<us.cylevik.client.response.driverProfile.DocumentSectionResponse>?): List<HomeMessage> {
        return dataModel?.flatMap { section ->
            if (section.messages.isNullOrEmpty() || section.documents.isNullOrEmpty()) {
                emptyList<HomeMessage>()
            } else {
                // Icon and colors come only from the first document's status, even when the
                // section holds several documents.
                val firstDocument = section.documents?.firstOrNull()
                val status = firstDocument?.status
                val icon = iconFor(status)
                val docCount = section.documents?.size.orZero()
                // The upload link and expiry date are only filled for a single-document section;
                // with three documents both are null.
                val buttonLink = if (docCount == 1) firstDocument?.uploadUrl else null
                // All cards from one section share the same styling and document lists. mapNotNull
                // drops documents without a status or name, so the status list and the name list
                // can differ in length.
                section.messages?.map { msg ->
                    HomeMessage(
                        msg,
                        bgColorFor(status),
                        textColorFor(status),
                        icon,
                        section.buttonText,
                        buttonLink,
                        section.documents?.mapNotNull { it.status },
                        section.documents?.mapNotNull { it.name },
                        expiresAt = if (docCount == 1) firstDocument?.expiresAt else null
                    )
                } ?: emptyList()
            }
        } ?: emptyList()
    }
}
