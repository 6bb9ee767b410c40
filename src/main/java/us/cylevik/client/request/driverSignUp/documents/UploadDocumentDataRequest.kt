package us.cylevik.client.request.driverSignUp.documents

import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi

/**
 * Form field upload for a document with a typed DocumentUploadTypeApi. Values in formFields may be
 * null.
 */
data class UploadDocumentDataRequest(
    val fountainId: String,
    val docType: DocumentUploadTypeApi,
    val formFields: Map<String, String?>,
    val authToken: String
)
