/*
 * Collects both sides of a driver's license and uploads them together as one document once both
 * are encoded. The active side (currentSide, FRONT by default) decides which slot a selection
 * fills. Gallery picks arrive through onUriSelected and camera images through onBitmapReady. Each
 * publishes a preview for that side, then routes through handleSelectedFile, which stores the
 * encoded file and calls uploadDocumentIfReady. The upload runs in viewModelScope and emits
 * ShowDocument with the mapped response. Failures there, and in the next-document lookup from
 * onDocumentCleared, go to separate exception handlers.
 */
package com.teltanix.driver.signUp.documents.documentUpload.viewModel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import media.ImageRotator as BitmapRotator
import media.FileNameResolver
import app.document.tracking.DocumentAnalytics
import app.extensions2.getUserMessage
import app.extensions2.readExifOrientation
import app.extensions2.scaleDownTo
import app.signup.documents2.DocumentsRepository
import app.signup.documents3.DocumentStateMapper
import app.signup.documents4.LicenseSide
import app.signup.documents4.UploadDocumentModel
import app.signup.documents4.UploadEvent
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import extensions.getDriverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import signupverification.SignUpSessionManager
import signup.documents.viewmodel.DocumentUploadBaseViewModel
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi

class UploadDriversLicenseViewModel(
    application: Application,
    repo: DocumentsRepository,
    analytics: DocumentAnalytics
) :
    DocumentUploadBaseViewModel(application, repo, analytics) {

    /**
     * Stays null until that side's image is encoded; front and back must both be non-null before
     * anything uploads.
     */
    private var frontFile: Base64EncodedFile? = null
    /**
     * Set to true when the front file arrived through onBitmapReady, which passes fromGallery =
     * false.
     */
    private var frontFromCamera: Boolean = false
    private var backFile: Base64EncodedFile? = null
    private var backFromCamera: Boolean = false

    /**
     * Turns the raw upload payload into the UploadDocumentModel that getDocumentResponse returns.
     */
    private val statusMapper = DocumentStateMapper(DocumentTypeUi.DRIVERS_LICENSE)
    private val mutablePreviews = MutableLiveData<DocumentPreview>()
    val previews: LiveData<DocumentPreview> = mutablePreviews

    private val mutableBitmaps = MutableLiveData<BitmapPreview>()
    val bitmaps: LiveData<BitmapPreview> = mutableBitmaps

    private val mutableSides = MutableLiveData<List<LicenseSide>>()
    val sides: LiveData<List<LicenseSide>> = mutableSides

    /**
     * Read by handleSelectedFile to pick the slot, so it must name the intended side before an
     * image is chosen.
     */
    private var currentSide: LicenseSide = LicenseSide.FRONT

    override fun onUriSelected(uri: Uri) {
        val name = FileNameResolver.getDisplayName(getDriverApp(), uri)
        // The name preview is published before encoding, so it appears even if encodeUri later
        // yields null.
        mutablePreviews.value = DocumentPreview(currentSide, name!!)
        handleSelectedFile(uri, fromGallery = true)
    }

    override fun onBitmapReady(image: Bitmap, uri: Uri) {
        val resolver = getDriverApp().contentResolver
        val orientation = uri.readExifOrientation(resolver)
        // The image is first scaled to TARGET_DOCUMENT_HEIGHT and then rotated by its EXIF
        // orientation so the preview shows upright.
        mutableBitmaps.value = BitmapPreview(
            currentSide,
            BitmapRotator.rotate(image.scaleDownTo(TARGET_DOCUMENT_HEIGHT), orientation)!!
        )
        handleSelectedFile(uri, fromGallery = false)
    }

    override fun onDocumentCleared() {
        mutableUiState.value = UploadEvent.Dismiss
        viewModelScope.launch(NextDocumentErrorHandler(this)) {
            mutableDocumentType.value = documentRepo.getNextDocument(DocumentUploadTypeApi.LICENSE)
        }
    }

    /**
     * Clears both slots, so the next upload waits for two new files, and offers both sides again.
     */
    override fun onReset() {
        frontFile = null
        backFile = null
        mutableSides.value = listOf(LicenseSide.FRONT, LicenseSide.BACK)
    }

    override fun onSubmit() {
        analytics.trackDocumentStart(DocumentTypeUi.DRIVERS_LICENSE)
    }

    private fun handleSelectedFile(uri: Uri, fromGallery: Boolean) {
        // If encoding yields null, the slot keeps its previous file and no upload is attempted.
        val file = documentRepo.encodeUri(uri) ?: return
        when (currentSide) {
            LicenseSide.FRONT -> {
                frontFile = file
                frontFromCamera = !fromGallery
            }
            LicenseSide.BACK -> {
                backFile = file
                backFromCamera = !fromGallery
            }
        }
        uploadDocumentIfReady()
    }

    fun setCurrentSide(side: LicenseSide) {
        analytics.trackLicenseSide(side)
        currentSide = side
        // documentName takes the enum name, for example "FRONT".
        documentName = side.name
    }

    /**
     * Moves to the first side still missing a file. With front set and back null this selects
     * BACK, and with both set nothing changes.
     */
    fun advanceSide() {
        if (frontFile != null && backFile != null) return
        val nextSide = if (frontFile == null) LicenseSide.FRONT else LicenseSide.BACK
        if (nextSide != currentSide) {
            setCurrentSide(nextSide)
        }
    }

    fun uploadDocumentIfReady() {
        if (frontFile == null || backFile == null) return
        // Dismiss is emitted before the upload starts.
        mutableUiState.value = UploadEvent.Dismiss
        // Front is always first and back second, captured now so later slot changes don't alter
        // this request.
        val files = listOf(frontFile!!, backFile!!)
        viewModelScope.launch(UploadErrorHandler(this)) {
            mutableUiState.value = UploadEvent.ShowDocument(getDocumentResponse(files))
            // Runs only after a successful response; the camera flag is true if either side came
            // through onBitmapReady.
            analytics.trackDocumentFilesSubmitted(
                DocumentTypeUi.DRIVERS_LICENSE,
                files.map { it.fileExtension },
                frontFromCamera || backFromCamera
            )
        }
    }

    private suspend fun getDocumentResponse(images: List<Base64EncodedFile>): UploadDocumentModel {
        val payload = documentRepo.uploadDocument(DocumentUploadTypeApi.LICENSE, images)
        return statusMapper.map(payload)!!
    }

    class DocumentPreview(
        val side: LicenseSide,
        val name: String
    )

    class BitmapPreview(
        val side: LicenseSide,
        val bitmap: Bitmap
    )

    /**
     * On a forbidden error it requests a reset and shows the generic upload error string. Any
     * other error shows the exception's own user message.
     */
    private class NextDocumentErrorHandler(private val model: UploadDriversLicenseViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (SignUpSessionManager.isForbidden(exception)) {
                model.mutableResetEvent.value = true
                val message = model.documentRepo.getString(R.string.upload_document_screen_error)
                model.mutableUiState.value = UploadEvent.ShowError(message)
            } else {
                model.mutableUiState.value =
                    UploadEvent.ShowError(exception.getUserMessage(model.getDriverApp()))
            }
        }
    }

    /**
     * Unlike NextDocumentErrorHandler, a forbidden error here only triggers the reset event and
     * shows no error message.
     */
    private class UploadErrorHandler(private val model: UploadDriversLicenseViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (SignUpSessionManager.isForbidden(exception)) {
                model.mutableResetEvent.value = true
            } else {
                model.mutableUiState.value =
                    UploadEvent.ShowError(exception.getUserMessage(model.getDriverApp()))
            }
        }
    }

    companion object {
        /**
         * Height passed to scaleDownTo before a camera image is rotated for preview.
         */
        private const val TARGET_DOCUMENT_HEIGHT = 750
    }
}
