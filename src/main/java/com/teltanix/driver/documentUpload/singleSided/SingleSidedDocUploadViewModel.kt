/*
 * Drives a screen where one single-sided document is picked, uploaded and checked. Its settings
 * come from the saved-state config. On creation it fills in the screen text and starts collecting
 * two flows from the file processor. Each processed file updates the preview and starts an upload,
 * which goes to one of two use cases depending on the account stage. The upload result becomes the
 * screen state, is passed to `fileActionUseCase` and is tracked in analytics. `uploadState` is
 * shared by all these steps and also acts as the busy flag, while `lastResult` keeps the latest
 * upload response for building the manual-entry config.
 */
package com.teltanix.driver.documentUpload.singleSided

import app.action.NavigationAction
import app.analytics.document.DocumentAnalytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.documentUpload.useCase.uploadDocApplicant.UploadApplicantDocUseCase
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileActivity
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.documentUpload.commonModel.SecondaryExitButtonType
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryActivity
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.model.ManualEntryHeaderState
import com.teltanix.driver.view.adapterDynamicInput.toDynamicInputItems
import app.ui.dialog.DialogModel
import documentUpload.DocumentUploadViewModel
import app.documents.DocumentStatusMapper
import app.documents.StringResolver
import documentupload.FileSelectionProcessor
import documentupload.ProcessedFile
import app.pririto.UploadCareDriverDocUseCase
import view.errors.ErrorItem
import extensions.getDriverApp
import app.upload.image.EncodedUpload
import app.upload.image.ImageSize
import app.upload.image.toBase64EncodedFile
import ui.inputsheet.InputScreenConfig
import ui.inputsheet.InputScreenState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.extensions.floatOrZero
import app.document.upload2.DocumentUploadItem
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.common.helper.FileSelectionHelper
import us.cylevik.common.view.selectFile.UploadFileView.SelectedFileState
import app.extensions2.getUserMessage
import app.extensions2.mirrorSource
import app.extensions2.toListOf
import app.viewmodel.ErrorHandlingViewModel

/**
 * Shared ViewModel for single-sided document upload scenarios
 */
class SingleSidedDocUploadViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val repo: StringResolver,
    private val mapper: DocumentStatusMapper,
    private val uploadApplicantDocUseCase: UploadApplicantDocUseCase,
    private val uploadCareDriverDocUseCase: UploadCareDriverDocUseCase,
    private val processFileUseCase: FileSelectionProcessor,
    private val fileActionUseCase: DocumentUploadViewModel,
    val dAnalytics: DocumentAnalytics,
) : ErrorHandlingViewModel(application) {

    //selection and upload results
    private var lastResult: DocumentUploadItem? = null
    /**
     * Holds the screen state for the upload. While an upload runs it holds `SuccessState`, which
     * `isBusy` treats as "in flight". The mapped result or an `ErrorState` replaces it when the
     * upload ends.
     */
    private val uploadState = MutableLiveData<InputScreenState>()
    val uploadStateData: LiveData<InputScreenState> = uploadState
    /**
     * True when the config carries a `docInfoConfig`, the same value passed to the screen config
     * in init.
     */
    fun hasOptionalAction() = config.docInfoConfig != null
    fun hasSecondaryExitButton() = config.secondaryExitButtonType != SecondaryExitButtonType.NONE
    private val selectedFileState = MediatorLiveData<SelectedFileState>()
    val selectedFileStateData: LiveData<SelectedFileState> = selectedFileState

    //can upload
    val canUpload: LiveData<Boolean> = uploadApplicantDocUseCase.result

    //screen ui/nav
    private val screenState = MutableLiveData<InputScreenConfig>()
    val screenStateData: LiveData<InputScreenConfig> = screenState

    //cannot process details
    val cannotProcessConfig: LiveData<CannotProcessFileActivity.Config> = fileActionUseCase.cannotProcessConfigLive

    //manual entry details
    fun createManualEntryConfig(): ManualDocEntryActivity.Config {
        // Builds the manual-entry screen from the latest upload response. Call it only after an
        // upload has stored a `lastResult` with `dataFields`, or the non-null assertion throws.
        return ManualDocEntryActivity.Config(
            docIdentifier = config.docIdentifier,
            dataFields = lastResult?.dataFields?.toDynamicInputItems()!!,
            aiConfidence = lastResult?.documentConfidence.floatOrZero(),
            actionButtonTitle = repo.getString(R.string.submit),
            allowEdit = true,
            actionButtonState = NavigationAction.SUBMIT,
            headerState = ManualEntryHeaderState.INPUT_REQUEST
        )
    }
    /**
     * Exposed through `mirrorSource` over `fileActionUseCase.manualEntryConfigLive`, so values
     * come from that source rather than from `createManualEntryConfig`.
     */
    private val manualEntryConfig = MediatorLiveData<ManualDocEntryActivity.Config>()
    val manualEntryConfigData: LiveData<ManualDocEntryActivity.Config> =
        manualEntryConfig.mirrorSource(fileActionUseCase.manualEntryConfigLive)

    //setup
    val config: SingleSidedDocUploadActivity.Config = handle["config_extra"] ?: throw IllegalArgumentException("SingleSidedDocUploadActivity.Config must not be null")
    init {
        // The two button labels are resolved from the string resource ids held by the exit and
        // action button types.
        screenState.value = InputScreenConfig(
            repo.getString(config.secondaryExitButtonType.resId),
            repo.getString(config.secondaryActionButtonType.resId),
            config.docIdentifier.displayName,
            config.docInfoConfig
        )

        // Starts in `LoadingState`, then begins collecting processor output before recording that
        // the document was opened.
        uploadState.value = InputScreenState.LoadingState
        observeFileValidation()
        dAnalytics.trackDocumentOpened(config.docIdentifier.analyticsName)
    }

    /**
     * Busy when the base class says so or an upload is in flight, marked by `SuccessState`. This
     * blocks a second upload from starting until the first has replaced that state.
     */
    override fun isBusy(): Boolean {
        return super.isBusy() || uploadState.value is InputScreenState.SuccessState
    }

    /**
     * Runs on the main coroutine after each successful upload. It maps the response to screen
     * state and reports the capture using the single file extension, with a flag that is true only
     * for camera captures. Then it acts by status: REJECTED reports error titles (a missing title
     * becomes "" and a missing list becomes empty), IN_REVIEW clears the selection, APPROVED sends
     * the deleted event, and any other status does nothing.
     */
    private fun handleUploadResult(
        it: DocumentUploadItem,
        selectionType: FileSelectionHelper.SelectionType,
        extension: String
    ) {
        uploadState.value = mapper.map(it)
        fileActionUseCase.onDocumentStatus(it, config.docIdentifier)
        dAnalytics.trackDocumentCaptured(
            config.docIdentifier.analyticsName,
            listOf(extension),
            selectionType == FileSelectionHelper.SelectionType.TAKE_PHOTO
        )
        when (it.status) {
            DocumentStatus.REJECTED -> {
                dAnalytics.trackDocumentErrors(
                    config.docIdentifier.analyticsName,
                    it.uploadErrors?.map { error -> error.title ?: "" } ?: emptyList()
                )
            }
            DocumentStatus.IN_REVIEW -> {
                clearSelectedFile()
            }
            DocumentStatus.APPROVED -> {
                dAnalytics.trackDocumentDeleted(config.docIdentifier.analyticsName)
            }
            else -> {}
        }
    }

    /**
     * Both collectors run in `viewModelScope` until the ViewModel is cleared. Dialog messages and
     * processed files are handled on separate coroutines.
     */
    private fun observeFileValidation() {
        viewModelScope.launch {
            processFileUseCase.messages.collect(FileStateCollector(this@SingleSidedDocUploadViewModel))
        }
        viewModelScope.launch {
            processFileUseCase.files.collect(SelectedFileCollector(this@SingleSidedDocUploadViewModel))
        }
    }

    /**
     * The busy check plus setting `SuccessState` before launching means only one upload is in
     * progress at a time. If a file arrives during an upload, it is dropped rather than queued.
     */
    private fun uploadDocument(encodedUpload: EncodedUpload, selectionType: FileSelectionHelper.SelectionType) {
        if (isBusy()) return
        uploadState.value = InputScreenState.SuccessState
        val backendKey = config.docIdentifier.backendKey
        val files = encodedUpload.toBase64EncodedFile().toListOf()
        viewModelScope.launch(UploadErrorHandler(this@SingleSidedDocUploadViewModel)) {
            lastResult =
                when (config.accountStage) {
                    AccountStage.APPLICATION_IN_PROGRESS -> {
                        uploadApplicantDocUseCase.uploadDocument(
                            backendKey,
                            files
                        )
                    }
                    AccountStage.APPROVED_CARE_DRIVER -> {
                        uploadCareDriverDocUseCase.uploadDocument(
                            backendKey,
                            files
                        )
                    }
                }

            // Uses the value just stored in `lastResult`. If an upload throws, this line is never
            // reached and `lastResult` keeps its previous value.
            handleUploadResult(
                lastResult!!,
                selectionType,
                encodedUpload.fileExtension
            )
        }
    }

    //region Errors
    private class UploadErrorHandler(private val model: SingleSidedDocUploadViewModel) :
        CoroutineExceptionHandler {
        /**
         * Returns the `CoroutineExceptionHandler` key so the coroutine machinery finds this
         * element as the handler for uncaught exceptions.
         */
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        /**
         * Shows one error item built from the "oops" title and the exception's user message. This
         * also replaces `SuccessState`, so `isBusy` clears and another upload can be tried.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.uploadState.value = InputScreenState.ErrorState(
                listOf(
                    ErrorItem(
                        model.repo.getString(R.string.oops),
                        exception.getUserMessage(model.getDriverApp())
                    )
                )
            )
        }
    }
    //endregion

    //region File Selection
    private class FileStateCollector(private val model: SingleSidedDocUploadViewModel) :
        FlowCollector<DialogModel> {
        /**
         * Each dialog from the processor is pushed to the base class's `mutableDialog` so the
         * screen can show it.
         */
        override suspend fun emit(value: DialogModel) {
            setFileState(value)
        }

        private suspend fun setFileState(dialog: DialogModel) {
            model.mutableDialog.value = dialog
        }
    }

    private class SelectedFileCollector(private val model: SingleSidedDocUploadViewModel) :
        FlowCollector<ProcessedFile> {
        override suspend fun emit(value: ProcessedFile) {
            setSelectedFile(value)
        }

        /**
         * A file name takes precedence over an image for the preview. If neither is set, the
         * preview stays unchanged but the upload is still attempted, subject to the busy check.
         */
        private suspend fun setSelectedFile(result: ProcessedFile) {
            if (result.fileName != null) {
                model.selectedFileState.value = SelectedFileState.FileSelected(result.fileName)
            } else if (result.resultImage != null) {
                model.selectedFileState.value = SelectedFileState.ImageSelected(result.resultImage)
            }

            model.uploadDocument(result.encodedFile, result.selection.type)
        }
    }

    /**
     * Nothing is returned here. Processed results arrive later through the files flow collected in
     * `observeFileValidation`, which then triggers the upload.
     */
    fun onFileSelected(selection: FileSelectionHelper.SelectionResult) {
        processFileUseCase.processSelection(selection, viewModelScope,
            ImageSize.STANDARD
        )
    }

    /**
     * Resets the preview to `Empty` and empties the processor's list, so `uploadFirstSelectedFile`
     * has nothing to send afterwards.
     */
    fun clearSelectedFile() {
        selectedFileState.value =
            SelectedFileState.Empty
        processFileUseCase.clearProcessedFiles()
    }

    /**
     * Re-sends the first processed file, for example after an error. It returns silently if the
     * list is empty and is skipped while an upload is in flight.
     */
    fun uploadFirstSelectedFile() {
        val result = processFileUseCase.processedFileList.firstOrNull() ?: return
        val encodedFile = result.encodedFile
        val selectionType = result.selection.type
        uploadDocument(encodedFile, selectionType)
    }
    //endregion

    companion object

}
