package app.documents4

import app.assets.DateTimeUtils
import app.documents6.DocumentStatus
import app.documents6.toLocalDocumentStatus
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.extensions2.colorWhole
import app.extensions2.toZone
import com.teltanix.driver.R
import documents.DocumentSectionHeader
import documents.DocumentSectionItem
import documents.DocumentUiModel
import org.joda.time.DateTime
import us.cylevik.client.response.driverProfile.DocumentResponse
import us.cylevik.client.response.driverProfile.DocumentSectionResponse

class DocumentItemMapper(
    private val res: ResourceFormatter,
    private val prefs: DriverHomeInfo
) {
    /**
     * Joda pattern with no zero padding, so single-digit months and days print as one digit.
     */
    private val dateFormat = "M-d-yyyy"

    /**
     * The three tints are resolved once, when the mapper is constructed.
     */
    private val greyColor = res.getColor(R.color.grey_dove)
    private val redColor = res.getColor(R.color.red_old_brick)
    private val orangeColor = res.getColor(R.color.red_orange)

    /**
     * Up-to-date documents get no icon. The when has no else branch, so a new DocumentStatus value
     * must be added here.
     */
    private fun statusIconRes(status: DocumentStatus) = when (status) {
        DocumentStatus.UP_TO_DATE -> null
        DocumentStatus.IN_REVIEW -> R.drawable.status_pending
        DocumentStatus.EXPIRING_SOON -> R.drawable.status_warning_circle
        DocumentStatus.EXPIRED -> R.drawable.status_error_octogon
    }

    /**
     * A null expiresAt leaves the date out of the up-to-date, in-review and expired messages
     * instead of failing.
     */
    private fun formatExpiry(status: DocumentStatus, expiresAt: DateTime?, tz: String?): CharSequence {
        val expiresAtText = expiresAt
            ?.toZone(tz)
            ?.toString(dateFormat)
            .orEmpty()

        return when (status) {
            DocumentStatus.UP_TO_DATE, DocumentStatus.IN_REVIEW ->
                res.getString(R.string.expires_on_date, expiresAtText).colorWhole(greyColor)
            DocumentStatus.EXPIRING_SOON -> {
                // Both ends are truncated to start of day so the time of day cannot shift the
                // count. With a null expiresAt, today is compared with itself.
                val today = DateTime().withTimeAtStartOfDay()
                val weeks = DateTimeUtils.weeksBetween(today, (expiresAt ?: today).withTimeAtStartOfDay(), true)
                res.getString(R.string.expiring_in_days, weeks).colorWhole(redColor)
            }
            DocumentStatus.EXPIRED ->
                res.getString(R.string.expired_on_date_upload_document, expiresAtText).colorWhole(orangeColor)
        }
    }

    /**
     * Document rows use view type TYPE_ITEM, while section headers use TYPE_HEADER.
     */
    private fun toDocumentItem(doc: DocumentResponse) =
        doc.status!!.toLocalDocumentStatus().let { status ->
            DocumentUiModel(
                documentName = doc.name.orEmpty(),
                documentDescription = doc.description,
                expirationDescription = formatExpiry(status, doc.expiresAt, prefs.getDriver()?.timeZoneName),
                uploadButtonTitle = doc.buttonText,
                uploadUrl = doc.uploadUrl,
                statusIconResId = statusIconRes(status),
                expiresAt = doc.expiresAt
            ).let { item ->
                DocumentSectionItem(document = item, status = status, viewType = DocumentSectionItem.TYPE_ITEM)
            }
        }

    private fun toSectionItems(section: DocumentSectionResponse): List<DocumentSectionItem> {
        // A section with no documents yields no rows at all, not even a header.
        if (section.documents.isNullOrEmpty()) return emptyList()
        // The count comes from the server's count field, not from the size of documents, and
        // defaults to 0.
        val header = DocumentSectionHeader(section.title.orEmpty(), section.count ?: 0)
        // The header takes the status of the section's first document
        val status = section.documents?.firstOrNull()?.status?.toLocalDocumentStatus() ?: DocumentStatus.UP_TO_DATE
        val items = mutableListOf<DocumentSectionItem>()
        // The header goes in first so it sits above its documents. mapTo then appends the document
        // rows to the same list in server order.
        items.add(DocumentSectionItem(header = header, status = status, viewType = DocumentSectionItem.TYPE_HEADER))
        section.documents?.mapTo(items) { toDocumentItem(it) }
        return items
    }

    /**
     * Returns null, not an empty list, when there are no sections. One section with three
     * documents and one empty section give four rows: a header and three items.
     */
    internal fun toDocumentItems(dataModel: List<DocumentSectionResponse>?): List<DocumentSectionItem>? {
        if (dataModel.isNullOrEmpty()) return null

        val data = mutableListOf<DocumentSectionItem>()
        dataModel.forEach { section ->
            toSectionItems(section).also { data.addAll(it) }
        }

        return data
    }
}
