/*
 * Upload events: an error message, a dismissal, or a document model to show.
 */
package app.signup.documents4

interface UploadEvent {
    class ShowError(val message: String) : UploadEvent
    object Dismiss : UploadEvent
    class ShowDocument(val model: UploadDocumentModel) : UploadEvent
}
