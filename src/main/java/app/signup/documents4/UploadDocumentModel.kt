package app.signup.documents4

import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.state.DocumentState
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError

/**
 * Data representing a document being uploaded.
 */
data class UploadDocumentModel(
    val documentType: DocumentTypeUi,
    val state: DocumentState,
    val errors: List<DocumentUploadError>,
    val documentData: List<DocumentDataField>,
    val confidence: Float
)
