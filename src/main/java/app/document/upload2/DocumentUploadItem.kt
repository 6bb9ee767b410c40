/*
 * Holds the result for one uploaded document: its status, optional lists of upload errors and data
 * fields, and a confidence value.
 */
package app.document.upload2

import us.cylevik.client.response.driverSignUp.documents.DocumentDataField
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError

class DocumentUploadItem(
    private val docType: String,
    val status: DocumentStatus,
    val uploadErrors: List<DocumentUploadError>?,
    val dataFields: List<DocumentDataField>?,
    val documentConfidence: Float,
)
