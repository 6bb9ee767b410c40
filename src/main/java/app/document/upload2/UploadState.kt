/*
 * Models an upload as idle, uploading, failed or succeeded; only the failed state carries error
 * items.
 */
package app.document.upload2

import view.errors.ErrorItem

sealed interface UploadState {
    object UploadStateIdle : UploadState
    class UploadStateFailed(
        val errors: List<ErrorItem>
    ) : UploadState
    object UploadStateUploading : UploadState
    object UploadStateSuccess : UploadState
}
