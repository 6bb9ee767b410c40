/*
 * Turns an upload item into input sheet state: approved items show nothing, items with upload
 * errors list them, and anything else shows loading.
 */
package app.documents

import app.document.upload2.DocumentUploadItem
import ui.inputsheet.InputScreenState
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import view.errors.ErrorItem

class DocumentStatusMapper {

    fun map(dataModel: DocumentUploadItem): InputScreenState {
        // Approval wins even when upload errors are present.
        if (dataModel.status == DocumentStatus.APPROVED) {
            return InputScreenState.EmptyState
        }

        val errors = dataModel.uploadErrors
        if (!errors.isNullOrEmpty()) {
            return InputScreenState.ErrorState(errors.map {
                // title and message may be null
                ErrorItem(it.title.orEmpty(), it.message.orEmpty())
            })
        }

        return InputScreenState.LoadingState
    }

}
