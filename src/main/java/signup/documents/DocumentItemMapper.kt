package signup.documents

import app.documents.model.DocumentListModel
import app.documents.model.DocumentUploadModel
import app.signup.documents4.toDocumentTypeUi
import com.teltanix.driver.R
import com.teltanix.driver.signUp.state.DocumentState
import mq.toDocumentState
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse

object DocumentItemMapper {

    /**
     * Gives an empty string when the list is null or empty, or when its first error has no title.
     */
    private fun firstErrorTitle(errors: List<DocumentUploadError>?): String = errors?.firstOrNull()?.title ?: ""

    /**
     * Only rejected and in-review statuses get an icon; any other status, including null, gives no
     * image.
     */
    private fun statusIconRes(status: DocumentStatus?): Int? = when (status) {
        DocumentStatus.REJECTED -> R.drawable.upload_error_icon
        DocumentStatus.IN_REVIEW -> R.drawable.circle_step_pending
        else -> null
    }

    private fun toDocumentItem(statusResponse: DocumentStatusResponse): DocumentUploadModel {
        // A missing docType falls back to LICENSE, so that item shows the driver's license label.
        val docType = statusResponse.docType ?: DocumentUploadTypeApi.LICENSE
        val status = statusResponse.status?.toDocumentState() ?: DocumentState.NOT_UPLOADED
        // Approved documents never show an error message, even when uploadErrors is not empty.
        val error = if (status == DocumentState.APPROVED) "" else firstErrorTitle(statusResponse.uploadErrors)

        // buttonText and statusImage read the raw response status, not the mapped state. A null
        // status therefore gets the try-again text and no icon.
        return DocumentUploadModel(
            document = docType.toDocumentTypeUi(),
            nameText = labelRes(docType),
            status = status,
            buttonText = if (statusResponse.status == DocumentStatus.NOT_UPLOADED) R.string.upload else R.string.try_again,
            statusImage = statusIconRes(statusResponse.status),
            message = error,
        )
    }

    fun toDocumentItems(dataModel: DocumentsResponse?): DocumentListModel? {
        // A null response gives null, while a response with null uploadDocuments gives an empty
        // list model.
        if (dataModel == null ) return null
        return DocumentListModel(dataModel.uploadDocuments?.map { toDocumentItem(it) } ?: emptyList())
    }

    /**
     * Any type other than these three gets the invalid-data label.
     */
    private fun labelRes(type: DocumentUploadTypeApi): Int = when (type) {
        DocumentUploadTypeApi.LICENSE -> R.string.drivers_license
        DocumentUploadTypeApi.REGISTRATION -> R.string.vehicle_registration
        DocumentUploadTypeApi.INSURANCE -> R.string.vehicle_insurance
        else -> R.string.invalid_data
    }


}
