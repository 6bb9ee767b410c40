package app.documents.model

/**
 * The documents the applicant has to upload, in response order.
 */
class DocumentListModel(val documents: List<DocumentUploadModel>)
