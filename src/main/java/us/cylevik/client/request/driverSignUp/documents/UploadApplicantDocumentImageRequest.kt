package us.cylevik.client.request.driverSignUp.documents

import com.google.gson.annotations.SerializedName

import us.cylevik.client.data.Base64EncodedFile

/**
 * Image upload payload whose docType is a plain string. The files are sent under the fixed JSON
 * key base64_encoded_files, and being a data class gives it value-based equality.
 */
data class UploadApplicantDocumentImageRequest(
    val fountainId: String,
    val docType: String,
    @SerializedName("base64_encoded_files")
    val base64EncodedFiles: List<Base64EncodedFile>,
    val authToken: String
)
