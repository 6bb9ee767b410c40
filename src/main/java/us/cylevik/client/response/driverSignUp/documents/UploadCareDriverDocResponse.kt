/*
 * Has the same fields as DocumentStatusResponse, but docType stays a plain String and every field
 * defaults to null.
 */
package us.cylevik.client.response.driverSignUp.documents

import us.cylevik.client.data.ClientObject

class UploadCareDriverDocResponse(
    val docType: String? = null,
    val status: DocumentStatus? = null,
    val uploadErrors: List<DocumentUploadError>? = null,
    val dataFields: List<DocumentDataField>? = null,
    val documentConfidence: Float? = null
) : ClientObject()
