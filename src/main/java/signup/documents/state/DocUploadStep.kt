/*
 * Names the four states of the document upload flow.
 */
package signup.documents.state

enum class DocUploadStep {
    APPLICANT_ID,

    DOC_UPLOAD_PERMISSION,

    TRAINING_DATE,

    DOCS_FINALIZED_STATE
}
