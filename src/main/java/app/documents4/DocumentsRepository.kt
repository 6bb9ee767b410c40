/*
 * Loads the driver's profile documents with one suspending DriverApi call.
 */
package app.documents4

import app.rest.DriverApi
import us.cylevik.client.response.driverProfile.ProfileDocumentsResponse

class DocumentsRepository(private val apiV2: DriverApi) {

    suspend fun fetchDocuments(): ProfileDocumentsResponse = apiV2.getProfileDocuments()
}
