/*
 * Lets the driver pick one document of a chosen SingleFileDocument kind and uploads it as soon as
 * it is encoded. setDocumentType must run first, because it builds the DocumentStateMapper that
 * turns the upload response into the model posted with ShowDocument. A file pick or camera bitmap
 * is encoded into selectedFile and passed straight to uploadDocument. Clearing a document instead
 * asks the repository for the next document type. Both coroutines share one error policy: a
 * forbidden session raises the reset event and shows a fixed error string, and any other failure
 * shows the exception's user message.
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
import app.signup.documents2.DocumentsRepository
import app.signup.documents3.DocumentStateMapper
import app.signup.documents4.toUploadTypeApi
import app.signup.documents4.UploadDocumentModel
import app.signup.documents4.UploadEvent
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.model.SingleFileDocument
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import signup.documents.viewmodel.DocumentUploadBaseViewModel
import signupverification.SignUpSessionManager

class UploadSingleFileDocumentViewModel(
    application: Application,
    repo: DocumentsRepository,
    analytics: DocumentAnalytics
) : DocumentUploadBaseViewModel(application, repo, analytics) {

    private val fileNameSource = MutableLiveData<String>()
    val fileName: LiveData<String>
        get() = fileNameSource

    private val previewSource = MutableLiveData<Bitmap>()
    val previewBitmapLiveData: LiveData<Bitmap> = previewSource

    private val clearedSource = MutableLiveData<Boolean>()
    val clearedLiveData: LiveData<Boolean> = clearedSource

    private var selectedFile: Base64EncodedFile? = null
    /**
     * Being lateinit, reading it before setDocumentType throws
     * UninitializedPropertyAccessException, which getDocumentResponse would hit during an upload.
     */
    lateinit var mapper: DocumentStateMapper
    /**
     * Defaults to INSURANCE, but the mapper is set only by setDocumentType, so the default alone
     * cannot complete an upload.
     */
    var documentType2: SingleFileDocument = SingleFileDocument.INSURANCE
        private set

    fun setDocumentType(value: SingleFileDocument) {
        // The mapper and the type are set together, so the response mapping always matches the
        // type being uploaded.
        this.mapper = DocumentStateMapper(value.mainDocumentType)
        documentType2 = value
    }

    override fun onSubmit() {
        analytics.trackDocumentStart(documentType2.mainDocumentType)

    }

    fun uploadDocument() {
        // With nothing staged, the call returns at once and posts no Dismiss event.
        val file = selectedFile ?: return
        mutableUiState.value = UploadEvent.Dismiss
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            if (SignUpSessionManager.isForbidden(exception)) {
                mutableResetEvent.value = true
                val errorMessage = documentRepo.getString(R.string.upload_document_screen_error)
                mutableUiState.value = UploadEvent.ShowError(errorMessage)
            } else {
                mutableUiState.value =
                    UploadEvent.ShowError(
                        exception.getUserMessage(
                            getDriverApp()
                        )
                    )
            }
        }
        viewModelScope.launch(exceptionHandler) {
            val extensionList = listOf(file.fileExtension)

            // The single file is wrapped in a one-element list because the repository upload takes
            // a list of files.
            val upload = getDocumentResponse(listOf(file))
            mutableUiState.value = UploadEvent.ShowDocument(upload)

            analytics.trackDocumentFilesSubmitted(
                documentType2.mainDocumentType,
                extensionList,
                tookPhoto = loading
            )

        }
    }

    private suspend fun getDocumentResponse(file: List<Base64EncodedFile>): UploadDocumentModel {
        val documentType = documentType2.mainDocumentType.toUploadTypeApi()
        val response = documentRepo.uploadDocument(
            documentType,
            file
        )
        // A null mapping result throws NullPointerException here, which the launching coroutine's
        // handler turns into a ShowError event.
        return mapper.map(response)!!
    }

    override fun onReset() {
        selectedFile = null
        clearedSource.value = true
    }

    override fun onUriSelected(uri: Uri) {
        fileNameSource.value = FileNameResolver.getFileName(getDriverApp(), uri)
        // A null encoding returns before uploading and keeps any earlier staged file; a successful
        // one starts the upload immediately.
        selectedFile = documentRepo.encodeUri(uri) ?: return
        uploadDocument()
    }

    override fun onBitmapReady(bitmap: Bitmap, uri: Uri) {
        val contentResolver = getDriverApp().contentResolver
        val rotation = uri.readExifOrientation(contentResolver)
        val scaledPreview = bitmap.scaleDownTo(750)
        // Falls back to the original unscaled bitmap when rotation returns null.
        previewSource.value =
            ImageRotator.rotate(scaledPreview, rotation) ?: bitmap
        // The preview is set before encoding, so it still shows even if encoding fails and no
        // upload starts.
        selectedFile = documentRepo.encodeUri(uri) ?: return
        uploadDocument()
    }

    override fun onDocumentCleared() {
        mutableUiState.value = UploadEvent.Dismiss
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            if (SignUpSessionManager.isForbidden(exception)) {
                mutableResetEvent.value = true
                val errorMessage = documentRepo.getString(R.string.upload_document_screen_error)
                mutableUiState.value = UploadEvent.ShowError(errorMessage)
            } else {
                mutableUiState.value =
                    UploadEvent.ShowError(
                        exception.getUserMessage(
                            getDriverApp()
                        )
                    )
            }
        }
        viewModelScope.launch(exceptionHandler) {
            val documentType = documentType2.mainDocumentType.toUploadTypeApi()
            // The repository's next document for the current type is published through the base
            // class's mutableDocumentType.
            mutableDocumentType.value = documentRepo.getNextDocument(documentType)
        }
    }

    companion object
}
