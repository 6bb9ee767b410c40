/*
 * Turns a picked file into a base64 payload held for sending, and publishes the picked file's
 * state so the screen can show it and enable sending. onFileSelected checks the extension first.
 * Files with a base image extension and a present output go through bitmap loading, and other
 * files with an output go through raw byte reading. Each path stores pendingUpload before it
 * updates selectedFile. Validation and loading failures appear as dialogs through the inherited
 * mutableDialog.
 */
package com.teltanix.driver.documentUpload.militaryExemption

import android.app.Application
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.assets.encodeToBase64
import com.teltanix.driver.R
import app.upload.fileTypes.SupportedFileTypes
import app.repo.wrap.CommonRepoHolder
import app.validation.ValidationResult
import app.upload.image.EncodedUpload
import app.upload.image.ImageSize
import us.cylevik.common.helper.FileSelectionHelper
import us.cylevik.common.view.selectFile.UploadFileView.SelectedFileState
import app.validation.FileAndFieldValidator
import app.viewmodel.ErrorHandlingViewModel

class MilitaryExemptionUploadViewModel(
        application: Application,
        private val repo: CommonRepoHolder,
        private val validation: FileAndFieldValidator
) : ErrorHandlingViewModel(application) {

  private val mutableErrorText = MutableLiveData<String>()
  val errorText: LiveData<String> = mutableErrorText
  private val mutableSelectedFile = MediatorLiveData<SelectedFileState>()
  val selectedFile: LiveData<SelectedFileState> = mutableSelectedFile

  private val mutableCanSubmit = MutableLiveData<Boolean>()
  val canSubmit = mutableCanSubmit as LiveData<Boolean>

  /**
   * Replaced on each successful selection; it holds the encoded bytes and the extension label that
   * goes with them.
   */
  private var pendingUpload: EncodedUpload? = null

  init {
    // The selection is its own source, so every change also updates canSubmit.
    mutableSelectedFile.addSource(selectedFile) {
      mutableCanSubmit.value = isValidSelection(it)
    }
  }

  private fun selectFileFromUri(selection: FileSelectionHelper.SelectionResult, extension: String) {
    // output is non-null here because onFileSelected only takes this branch when it is.
    val name = repo.commonRepo.getFileName(selection.output!!)
    val fileBytes = repo.commonRepo.readBytes(selection.output!!)
    val encoded = Base64.encodeToString(fileBytes, Base64.NO_WRAP)
    pendingUpload = EncodedUpload(encoded, extension)

    mutableSelectedFile.value = SelectedFileState.FileSelected(name)
  }

  private fun selectImageFile(selection: FileSelectionHelper.SelectionResult) {
    // Uses a cached bitmap if there is one, otherwise decodes output at the standard size. If both
    // give null, it shows the unprocessable dialog and leaves the earlier selection in place.
    val resized = repo.commonRepo.getCachedBitmap(selection.image, selection.output, ImageSize.STANDARD)
            ?: repo.commonRepo.loadBitmap(selection.output!!, ImageSize.STANDARD)
    ?: return showUnprocessableError()
    val encoded = resized.encodeToBase64(Base64.NO_WRAP)
    // Resized images are labelled jpeg whatever the source extension was.
    pendingUpload = EncodedUpload(encoded, "jpeg")

    mutableSelectedFile.value = SelectedFileState.ImageSelected(resized)
  }

  private fun validateExtension(fileExtension: String?): Boolean {
    return when (val result = validation.validateFileExtension(fileExtension)) {
      is ValidationResult.Error -> {
        mutableDialog.value = createDialog(result.message)
        false
      }
      else -> true
    }
  }

  fun onFileSelected(selection: FileSelectionHelper.SelectionResult) {
    val fileExtension = repo.commonRepo.getFileExtension(selection.output)
    // A rejected extension has already raised a dialog, so nothing else changes.
    if (!validateExtension(fileExtension)) return

    val shouldSelectAsImage = fileExtension in SupportedFileTypes.baseExtensions &&
            selection.output != null

    when {
      shouldSelectAsImage -> selectImageFile(selection)
      selection.output != null -> selectFileFromUri(selection, fileExtension!!)
      else -> showUnprocessableError()
    }
  }

  private fun showUnprocessableError() {
    mutableDialog.value = createDialogFromResource(R.string.cannot_process_file)
  }

  /**
   * Any state other than Error or Empty, such as FileSelected or ImageSelected, enables sending.
   */
  private fun isValidSelection(state: SelectedFileState) = when(state) {
    is SelectedFileState.Error,
    is SelectedFileState.Empty,
    -> false
    else -> true
  }

  fun submit() {
  }

}
