/*
 * Stages a military exemption proof, picked either as a file or as a camera bitmap, and shows its
 * name or a rotated preview. It uploads nothing until uploadFile is called. Both pick paths end in
 * loadSelectedFile, which keeps the encoded file in selectedFile, the one piece of state
 * uploadFile reads. Upload errors go to one handler: a forbidden session raises the reset event,
 * and any other failure posts a ShowError event. A successful upload ends by setting progress to
 * -1.
 */
package com.teltanix.driver.signUp.documents.documentUpload.viewModel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import media.FileNameResolver
import media.ImageRotator
import app.document.tracking.DocumentAnalytics
import app.extensions2.getUserMessage
import app.extensions2.readExifOrientation
import app.extensions2.scaleDownTo
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.util.TaggedLogger
import app.signup.documents2.DocumentsRepository
import app.signup.documents4.UploadEvent
import com.teltanix.driver.R
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import signup.documents.viewmodel.DocumentUploadBaseViewModel
import signupverification.SignUpSessionManager

class UploadMilitaryExemptionViewModel(
    application: Application,
    repo: DocumentsRepository,
    analytics: DocumentAnalytics
) : DocumentUploadBaseViewModel(application, repo, analytics) {

    private val previewSource = MutableLiveData<Bitmap>()
    val previewLiveData: LiveData<Bitmap> = previewSource

    private val fileNameSource = MutableLiveData<String>()
    val fileNameLiveData: LiveData<String> = fileNameSource

    private val clearedSource = MutableLiveData<Boolean>()
    val clearedLiveData: LiveData<Boolean> = clearedSource

    /**
     * Null until a pick encodes successfully, and null again after onReset; uploadFile fails with
     * an error while it is null.
     */
    private var selectedFile: Base64EncodedFile? = null

    override fun onReset() {
        TaggedLogger.logInfo("ClearFiles() method should not be called yet")
        selectedFile = null
        clearedSource.value = true
    }

    override fun onSubmit() {
        analytics.trackCaptureCancelled()
    }

    override fun onDocumentCleared() = Unit

    /**
     * Shows the file name and stages the encoded file; the upload itself happens in [uploadFile].
     */
    override fun onUriSelected(uri: Uri) {
        fileNameSource.value = FileNameResolver.getFileName(getDriverApp(), uri)
        loadSelectedFile(uri)
    }

    /**
     * Shows a scaled, rotated preview and stages the file from [uri]; nothing is uploaded until
     * [uploadFile] is called.
     */
    override fun onBitmapReady(bitmap: Bitmap, uri: Uri) {
        val contentResolver = getDriverApp().contentResolver
        val rotation = uri.readExifOrientation(contentResolver)
        val scaledPreview = bitmap.scaleDownTo(750)
        // If rotation returns null, the original unscaled bitmap is shown instead of the scaled
        // copy.
        previewSource.value = ImageRotator.rotate(scaledPreview, rotation) ?: bitmap

        loadSelectedFile(uri)
    }

    private fun loadSelectedFile(uri: Uri) {
        // When encoding returns null, the early return leaves any earlier staged file in place, so
        // a failed pick does not clear a prior selection.
        selectedFile = documentRepo.encodeUri(uri) ?: return
    }

    fun uploadFile() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            if (SignUpSessionManager.isForbidden(exception)) {
                mutableResetEvent.value = true
            } else {
                mutableUiState.value = UploadEvent.ShowError(exception.getUserMessage())
            }
        }
        viewModelScope.launch(exceptionHandler) {
            // A missing file becomes an exception carrying the resource text, so it reaches the
            // handler and is shown through ShowError instead of returning silently.
            val file = selectedFile
                ?: throw IllegalStateException(documentRepo.getString(R.string.military_proof_required))

            // Dismiss is posted before the network call, so it is emitted even when the upload
            // then fails and ShowError follows.
            mutableUiState.value = UploadEvent.Dismiss

            documentRepo.uploadMilitaryExemption(file)

            analytics.trackFileTypesSelected(listOf(selectedFile!!.fileExtension))

            mutableProgress.value = -1
        }
    }

    private val flowName = "military_exemption"
}
