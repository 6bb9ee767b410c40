package app.pririto

import app.document.upload2.DocumentUploadItem
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.UploadCareDriverDocResponse

class UploadCareDriverDocUseCase(private val repo: UploadCareDriverDocRepository) {

    /**
     * Builds an item with NOT_UPLOADED status, null optional fields and 0.0f, whatever the
     * response contains.
     */
    private fun toDocument(response: UploadCareDriverDocResponse): DocumentUploadItem {
        return DocumentUploadItem("", DocumentStatus.NOT_UPLOADED, null, null, 0.0f)
    }
    
    suspend fun uploadDocument(backendDocumentKey: String, files: List<Base64EncodedFile>): DocumentUploadItem {
        val response = repo.uploadDocument(backendDocumentKey, files)
        return toDocument(response)
    }
}
