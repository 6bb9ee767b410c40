/*
 * Holds a DriverApi and offers a suspend uploadDocument that takes a document key and
 * Base64-encoded files and returns a newly constructed UploadCareDriverDocResponse.
 */
package app.pririto

import app.rest.DriverApi
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.response.driverSignUp.documents.UploadCareDriverDocResponse

class UploadCareDriverDocRepository(private val api: DriverApi) {
    
    suspend fun uploadDocument(backendDocumentKey: String, files: List<Base64EncodedFile>): UploadCareDriverDocResponse {
        return UploadCareDriverDocResponse()
    }
}
