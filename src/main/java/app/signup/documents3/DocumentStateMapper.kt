/*
 * Turns a document status response into an upload model tagged with the document type fixed at
 * construction. A null response yields null. Otherwise each missing field falls back to a default,
 * so callers never get null lists.
 */
package app.signup.documents3

import app.extensions.floatOrZero
import app.signup.documents4.UploadDocumentModel
import mq.toDocumentState
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.state.DocumentState
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse

class DocumentStateMapper(
    private val documentType: DocumentTypeUi
) {
    fun map(dataModel: DocumentStatusResponse?): UploadDocumentModel? =
        dataModel?.run {
            UploadDocumentModel(
                documentType = documentType,
                state = status?.toDocumentState() ?: DocumentState.NOT_UPLOADED,
                errors = uploadErrors ?: emptyList(),
                documentData = dataFields ?: emptyList(),
                confidence = documentConfidence.floatOrZero()
            )
        }
}
