/*
 * Drives the upload of a document that needs a file for each side. A selection is checked against
 * the PDF limit, handed to the file processor, and returned through its files flow, which updates
 * that side's preview and then tries an upload. The upload runs only when the processor holds a
 * confirmed, encoded file for every DocumentSide value. The result becomes UI state and is
 * forwarded to the file-action view model and to analytics. uploadState doubles as the busy flag,
 * and the processor's processedFileList is the shared record of what has been selected.
 */
package com.teltanix.driver.documentUpload.twoSided

import android.app.Application
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.document.DocumentAnalytics
import com.teltanix.driver.documentUpload.useCase.uploadDocApplicant.UploadApplicantDocUseCase
import app.extensions2.getUserMessage
import app.extensions2.mirrorSource
import app.extensions.floatOrZero
import app.document.upload.DocumentUploadMapper
import app.document.upload.StringResolver
import extensions.getDriverApp
import app.pririto.UploadCareDriverDocUseCase
import view.errors.ErrorItem
import documentUpload.DocumentUploadViewModel
import documentupload.FileSelectionProcessor
import documentupload.ProcessedFile
import app.upload.image.ImageSize
import app.upload.image.toBase64EncodedFile
import app.action.NavigationAction
import app.document.upload2.DocumentUploadItem
import app.document.upload2.ScreenLabels
import app.document.upload2.UploadState
import app.validation.FileAndFieldValidator
import app.validation.ValidationResult
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileActivity
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.documentUpload.commonModel.SecondaryExitButtonType
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryActivity
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.model.ManualEntryHeaderState
import com.teltanix.driver.documentUpload.twoSided.model.DocumentSide
import com.teltanix.driver.view.adapterDynamicInput.toDynamicInputItems
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import us.cylevik.common.helper.FileSelectionHelper
import us.cylevik.common.view.selectImage.SelectImageView
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus

internal class TwoSidedDocUploadViewModel(
  application: Application,
  handle: SavedStateHandle,
  private val repo: StringResolver,
  private val mapper: DocumentUploadMapper,
  private val validation: FileAndFieldValidator,
  private val uploadApplicantDocUseCase: UploadApplicantDocUseCase,
  private val uploadCareDriverDocUseCase: UploadCareDriverDocUseCase,
  private val processFileUseCase: FileSelectionProcessor,
  private val fileActionUseCase: DocumentUploadViewModel,
  val dAnalytics: DocumentAnalytics
) : ErrorHandlingViewModel(application) {

  /**
   * Set by the latest upload; buildManualEntryConfig reads it with a non-null assertion, so it
   * must only be called after an upload has returned.
   */
  private var uploadResult: DocumentUploadItem? = null
  private val uploadState = MutableLiveData<UploadState>()
  val uploadStateLiveData: LiveData<UploadState> = uploadState
  private val frontPreview = MutableLiveData<SelectImageView.FilePreviewState>()
  val frontPreviewLiveData: LiveData<SelectImageView.FilePreviewState> = frontPreview
  private val backPreview = MutableLiveData<SelectImageView.FilePreviewState>()
  val backPreviewLiveData: LiveData<SelectImageView.FilePreviewState> = backPreview
  /**
   * Exposes the applicant upload use case's own result LiveData unchanged.
   */
  val canSubmit: LiveData<Boolean> = uploadApplicantDocUseCase.result
  private val filesState = MutableLiveData<ScreenLabels>()
  val filesStateLiveData: LiveData<ScreenLabels> = filesState
  val cannotProcessConfig: LiveData<CannotProcessFileActivity.Config> = fileActionUseCase.cannotProcessConfigLive
  private val manualEntryConfigSource = MediatorLiveData<ManualDocEntryActivity.Config>()
  val manualEntryConfig: LiveData<ManualDocEntryActivity.Config> =
    manualEntryConfigSource.mirrorSource(fileActionUseCase.manualEntryConfigLive)
  /**
   * The hosting activity must put the config under "config_extra"; without it, construction fails
   * with IllegalArgumentException.
   */
  val config: TwoSidedDocUploadActivity.Config =
    handle.get<TwoSidedDocUploadActivity.Config>("config_extra")
      ?: throw IllegalArgumentException("TwoSidedDocUploadActivity.Config must not be null")

  /**
   * Idle is set before the collectors start, so isBusy is false when the first processed file
   * arrives.
   */
  init {
    filesState.value = ScreenLabels(
      repo.getString(config.secondaryExitButtonType.resId),
      repo.getString(config.secondaryActionButtonType.resId),
      config.docIdentifier.displayName
    )
    uploadState.value = UploadState.UploadStateIdle
    observeFileValidation()
    dAnalytics.trackDocumentOpened(config.docIdentifier.analyticsName)
  }

  /**
   * Holding busy during an upload stops uploadDocsIfReady from starting a second upload while one
   * is running.
   */
  override fun isBusy(): Boolean =
    super.isBusy() || uploadState.value is UploadState.UploadStateUploading

  private fun observeFileValidation() {
    viewModelScope.launch {
      processFileUseCase.messages.collect {
        mutableDialog.value = it
      }
    }

    viewModelScope.launch {
      // A file name wins over a bitmap, so a file with both shows a name rather than an image;
      // every selection reaching this flow must carry a key.
      processFileUseCase.files.collect { file ->
        val fileName = file.fileName
        val bitmap = file.resultImage
        if (fileName != null) {
          showFileSelected(fileName, file.selection.key!!)
        } else if (bitmap != null) {
          showImagePreview(bitmap, file.selection.key!!)
        }
        // Each processed file retries the upload, so the last side to finish encoding triggers it.
        uploadDocsIfReady()
      }
    }
  }

  private fun showFileSelected(
    message: String,
    key: Parcelable
  ) {
    // Keys other than FRONT or BACK fall through and change no preview.
    when (key) {
      DocumentSide.FRONT -> {
        frontPreview.value = SelectImageView.FilePreviewState.FileSelected(message)
      }
      DocumentSide.BACK -> {
        backPreview.value = SelectImageView.FilePreviewState.FileSelected(message)
      }
    }
  }

  private fun showImagePreview(
    bitmap: Bitmap,
    key: Parcelable
  ) {
    when (key) {
      DocumentSide.FRONT -> {
        frontPreview.value = SelectImageView.FilePreviewState.ImageSelected(bitmap)
      }
      DocumentSide.BACK -> {
        backPreview.value = SelectImageView.FilePreviewState.ImageSelected(bitmap)
      }
    }
  }

  /**
   * Unconfirming each encoding makes every side count as pending again, so uploadDocsIfReady waits
   * until the files are re-encoded.
   */
  private fun cancelPendingUploads() {
    processFileUseCase.processedFileList.forEach {
      it.encodedFile.unconfirm()
    }
  }

  /**
   * The return inside also leaves this function, so an Error shows a dialog and yields false,
   * while any other result reaches the let and yields true.
   */
  private fun validateFile(fileKey: Parcelable, fileExtension: String): Boolean {
    return validation.validatePdfLimit(fileKey, fileExtension, processFileUseCase.encodedFiles)
      .also { result ->
        if (result is ValidationResult.Error) {
          mutableDialog.value = createDialog(result.message)
          return false
        }
      }.let { return true }
  }

  // First side, in side order, whose file is not encoded yet.
  fun getNextPendingSide(): DocumentSide? {
    // Returns null when nothing is processed or every file is confirmed; with FRONT confirmed and
    // BACK not, the sort puts FRONT first and BACK is returned.
    return processFileUseCase.processedFileList
      .sortedWith(SideComparator())
      .firstOrNull { it.encodedFile.isConfirmed.not() }?.selection?.key as? DocumentSide
  }

  /**
   * The fields and confidence come from the last upload result, and a missing confidence becomes
   * 0.
   */
  fun buildManualEntryConfig(): ManualDocEntryActivity.Config {
    return ManualDocEntryActivity.Config(
      config.docIdentifier,
      uploadResult?.dataFields?.toDynamicInputItems()!!,
      uploadResult?.documentConfidence.floatOrZero(),
      repo.getString(R.string.submit),
      true,
      NavigationAction.SUBMIT,
      ManualEntryHeaderState.INPUT_REQUEST
    )
  }

  fun onFileSelected(selection: FileSelectionHelper.SelectionResult) {
    // The extension comes from the selection's output and feeds the PDF limit check against files
    // already encoded.
    val fileExtension = repo.commonRepo.getFileExtension(selection.output)
    if (validateFile(selection.key!!, fileExtension)) {
      // Processing runs in viewModelScope, and its result comes back asynchronously through the
      // files flow collected in observeFileValidation.
      processFileUseCase.processSelection(
        selection,
        viewModelScope,
        ImageSize.STANDARD
      )
    }
  }

  fun clearSelection() {
    frontPreview.value = SelectImageView.FilePreviewState.Empty
    backPreview.value = SelectImageView.FilePreviewState.Empty
    // Clears the processor's list too, so the next upload needs a fresh file for every side.
    processFileUseCase.clearProcessedFiles()
  }

  // Uploads once every side has been selected and encoded.
  fun uploadDocsIfReady() {
    if (isBusy()) {
      return
    }

    val processedFiles = processFileUseCase.processedFileList
    val areAllEncodingFinished = processedFiles
      .all { it.encodedFile.isConfirmed }
    // One file per side is required: with only the front processed, the size check returns early,
    // and any unconfirmed encoding also blocks the upload.
    if (processedFiles.size < DocumentSide.values().size || areAllEncodingFinished.not()) {
      return
    }

    // Set before launching so that any uploadDocsIfReady call made meanwhile returns at the busy
    // check.
    uploadState.value = UploadState.UploadStateUploading

    val exceptionHandler = UploadExceptionHandler(this)
    val documentType = config.docIdentifier.backendKey
    // Files are sent in the processor list's order, not sorted by side.
    val files = processedFiles.map { it.encodedFile.toBase64EncodedFile() }

    viewModelScope.launch(exceptionHandler) {
      // The account stage picks the backend path, and the when covers both stages.
      uploadResult = when (config.accountStage) {
        AccountStage.APPLICATION_IN_PROGRESS ->
          uploadApplicantDocUseCase.uploadDocument(documentType, files)
        AccountStage.APPROVED_CARE_DRIVER ->
          uploadCareDriverDocUseCase.uploadDocument(documentType, files)
      }
      // A null file name is reported to analytics as an empty string.
      val uploadedFiles = processedFiles.map { it.fileName.orEmpty() }
      val selectionType = processedFiles.map { it.selection.type }

      handleUploadResult(uploadResult!!, selectionType, uploadedFiles)
    }
  }

  private fun handleUploadResult(
    result: DocumentUploadItem,
    selectionType: List<FileSelectionHelper.SelectionType>,
    fileName: List<String>,
  ) {
    // The UI state is updated first, then the status is forwarded, so follow-up screens see the
    // result after the screen state changes.
    uploadState.value = mapper.mapToUiState(result)
    fileActionUseCase.onDocumentStatus(result, config.docIdentifier)
    dAnalytics.trackDocumentCaptured(
      config.docIdentifier.analyticsName,
      fileName,
      selectionType.contains(FileSelectionHelper.SelectionType.TAKE_PHOTO)
    )
    when (result.status) {
      // A rejection keeps the previews but marks the files pending, while a review clears
      // everything, and other statuses only affect analytics.
      DocumentStatus.REJECTED -> {
        cancelPendingUploads()
        dAnalytics.trackDocumentErrors(
          config.docIdentifier.analyticsName,
          result.uploadErrors?.map { it.title ?: "" } ?: emptyList()
        )
      }
      DocumentStatus.IN_REVIEW -> {
        clearSelection()
      }
      DocumentStatus.APPROVED -> {
        dAnalytics.trackDocumentDeleted(config.docIdentifier.analyticsName)
      }

      else -> {}
    }
  }

  fun canGoBack(): Boolean = true

  fun hasSecondaryExit(): Boolean {
    return config.secondaryExitButtonType != SecondaryExitButtonType.NONE
  }

  /**
   * Orders files by the enum ordinal of their side key; each key is cast to DocumentSide, so the
   * list is expected to hold only side keys.
   */
  private class SideComparator : Comparator<ProcessedFile> {
    override fun compare(o1: ProcessedFile, o2: ProcessedFile): Int {
      val first = o1.selection.key as DocumentSide
      val second = o2.selection.key as DocumentSide
      return first.ordinal.compareTo(second.ordinal)
    }
  }

  /**
   * Installed on the upload coroutine, so an exception thrown by either upload use case ends here.
   * Replacing Uploading with Failed also clears the busy state, so a later selection can retry.
   */
  private class UploadExceptionHandler(
    val model: TwoSidedDocUploadViewModel
  ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      // The title is a fixed string, and the message is derived from the exception using the
      // driver application.
      model.uploadState.value = UploadState.UploadStateFailed(
        listOf(
          ErrorItem(
            model.repo.getString(R.string.oops),
            exception.getUserMessage(model.getDriverApp())
          )
        )
      )
    }
  }

  companion object

}
