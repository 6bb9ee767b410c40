/*
 * Maps a document's upload data to an upload state. An APPROVED status means success regardless of
 * any errors. Otherwise, recorded upload errors produce a failed state listing them, and no errors
 * means idle.
 */
package app.document.upload

import app.document.upload2.DocumentUploadItem
import app.document.upload2.UploadState
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import view.errors.ErrorItem

class DocumentUploadMapper {
    fun mapToUiState(dataModel: DocumentUploadItem): UploadState {
        return if (dataModel.status == DocumentStatus.APPROVED) {
            UploadState.UploadStateSuccess
        } else {
            // Null or empty uploadErrors returns idle early. A null title or message becomes an
            // empty string rather than dropping that error.
            val errors = dataModel.uploadErrors
                    ?.takeIf { it.isNotEmpty() }
                    ?.map { response ->
                        ErrorItem(
                                title = response.title.orEmpty(),
                                message = response.message.orEmpty()
                        )
                    } ?: return UploadState.UploadStateIdle
            UploadState.UploadStateFailed(errors)
        }
    }
}
