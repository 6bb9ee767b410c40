/*
 * Turns document status responses into navigation configs for either the cannot-process screen or
 * the manual entry screen. onDocumentStatus is the only entry point: it writes to one of two
 * MutableLiveData holders, and observers read them through the matching LiveData properties.
 * attemptCount is shared across calls for the life of the view model, so the screen chosen depends
 * on how many IN_REVIEW responses came before. Values are set with LiveData's value setter, which
 * must be called on the main thread.
 */
package documentUpload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.NavigationAction
import app.document.upload2.DocumentUploadItem
import app.driver.profile2.ResourceFormatter
import app.extensions.floatOrZero
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileActivity
import com.teltanix.driver.documentUpload.commonModel.DocumentIdentifier
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryActivity
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.model.ManualEntryHeaderState
import com.teltanix.driver.view.adapterDynamicInput.toDynamicInputItems
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus

class DocumentUploadViewModel(
    private val resources: ResourceFormatter
) {
    /**
     * Example: the first IN_REVIEW response makes attemptCount 1, which is below 2, so the
     * cannot-process screen is shown; the second makes it 2 and switches to manual entry, as does
     * every later one.
     */
    private val maxAttempts = 2
    private var attemptCount = 0

    private val cannotProcessConfig = MutableLiveData<CannotProcessFileActivity.Config>()
    /**
     * Read-only view of cannotProcessConfig, so observers cannot post configs themselves.
     */
    val cannotProcessConfigLive: LiveData<CannotProcessFileActivity.Config> = cannotProcessConfig

    private val manualEntryConfig = MutableLiveData<ManualDocEntryActivity.Config>()
    val manualEntryConfigLive: LiveData<ManualDocEntryActivity.Config> = manualEntryConfig

    fun onDocumentStatus(
        response: DocumentUploadItem,
        docIdentifier: DocumentIdentifier,
    ) {
        // Any status other than IN_REVIEW is ignored and does not change attemptCount.
        when (response.status) {
            DocumentStatus.IN_REVIEW -> {
                // Once the attempt limit is reached, fall back to manual entry
                attemptCount += 1
                if (attemptCount >= maxAttempts) {
                    manualEntryConfig.value = buildManualEntryConfig(response, docIdentifier)
                } else {
                    cannotProcessConfig.value = CannotProcessFileActivity.Config(
                        docIdentifier = docIdentifier,
                        confidence = response.documentConfidence
                    )
                }
            }
            else -> {}
        }
    }


    /**
     * Builds an editable manual entry config with a submit button and an input-request header;
     * response.dataFields must be non-null here because of the !! after the conversion.
     */
    private fun buildManualEntryConfig(
        response: DocumentUploadItem,
        docIdentifier: DocumentIdentifier,
        actionButtonState: NavigationAction = NavigationAction.SUBMIT
    ): ManualDocEntryActivity.Config {
        return ManualDocEntryActivity.Config(
            docIdentifier = docIdentifier,
            dataFields = response.dataFields?.toDynamicInputItems()!!,
            aiConfidence = response.documentConfidence.floatOrZero(),
            actionButtonTitle = resources.getString(R.string.submit),
            allowEdit = true,
            actionButtonState = actionButtonState,
            headerState = ManualEntryHeaderState.INPUT_REQUEST
        )
    }

}
