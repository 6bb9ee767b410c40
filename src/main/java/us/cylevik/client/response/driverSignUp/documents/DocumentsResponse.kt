/*
 * Wraps the nullable list of per-document DocumentStatusResponse entries.
 */
package us.cylevik.client.response.driverSignUp.documents

import us.cylevik.client.data.ClientObject

class DocumentsResponse(
    val uploadDocuments: List<DocumentStatusResponse>?
) : ClientObject()
