/*
 * An upload error with a title and a message, both nullable.
 */
package us.cylevik.client.response.driverSignUp.documents

class DocumentUploadError(
    val title: String?,
    val message: String?
)
