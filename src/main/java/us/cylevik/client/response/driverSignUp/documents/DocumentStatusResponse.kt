/*
 * Status of one sign-up document: its type as DocumentUploadTypeApi, review status, upload errors,
 * data fields and a Float confidence.
 */
package us.cylevik.client.response.driverSignUp.documents

import us.cylevik.client.data.ClientObject

class DocumentStatusResponse(
    val docType: DocumentUploadTypeApi?,
    val status: DocumentStatus?,
    val uploadErrors: List<DocumentUploadError>?,
    val dataFields: List<DocumentDataField>?,
    val documentConfidence: Float?
) : ClientObject()
