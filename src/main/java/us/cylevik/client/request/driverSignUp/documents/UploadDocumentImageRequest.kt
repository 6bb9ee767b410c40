package us.cylevik.client.request.driverSignUp.documents

import com.google.gson.annotations.SerializedName

import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi

/**
 * Image upload payload shaped like UploadApplicantDocumentImageRequest. It differs in two ways:
 * docType is a DocumentUploadTypeApi rather than a string, and the class extends ClientObject.
 */
data class UploadDocumentImageRequest(
    val fountainId: String,
    val docType: DocumentUploadTypeApi,
    @SerializedName("base64_encoded_files")
    val base64EncodedFiles: List<Base64EncodedFile>,
    val authToken: String
) : ClientObject()
