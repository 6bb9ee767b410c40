/*
 * Serves as the base view model for the document upload screens. Subclasses publish UploadEvent
 * values on uiState and implement the hooks. This class loads the picked image as a bitmap, limits
 * PDFs across document slots, and derives preview, document-state and contact-support models from
 * the last ShowDocument event. A document shown as rejected maps to Rejected with its first error
 * title; any other document maps to InReview.
 */
package signup.documents.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assets.getMimeType
import app.assets.PhotoUriProvider
import app.document.tracking.DocumentAnalytics
import app.extensions2.toLowerCaseUs
import app.signup.documents2.DocumentsRepository
import app.signup.documents4.ContactSupportUploadState
import app.signup.documents4.UploadDocumentModel
import app.signup.documents4.UploadEvent
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportModel
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.state.DocumentState
import extensions.getDriverApp
import resetdialog.DataResetViewModel
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError

abstract class DocumentUploadBaseViewModel(
    application: Application,
    protected val documentRepo: DocumentsRepository,
    protected val analytics: DocumentAnalytics
) : DataResetViewModel(application) {

    /**
     * Serves as the slot key for PDF tracking in canUploadUri, and only this class and its
     * subclasses can set it.
     */
    var documentName: String? = null
        protected set

    /**
     * Counts onDocumentSelected calls to tell the first selection apart from later ones.
     */
    private var selectionCount = 0
    var loading = false

    // ── Event/state streams ──────────────────────────────────────────────────
    protected val mutableUiState = MutableLiveData<UploadEvent>()
    /**
     * Subclasses write mutableUiState, and currentPreviewState reads a model only from a
     * ShowDocument event, so any other event yields no model.
     */
    val uiState: LiveData<UploadEvent> = mutableUiState

    private val mutablePreviewState = MutableLiveData<UploadDocumentModel?>()
    val previewState: LiveData<UploadDocumentModel?> = mutablePreviewState

    private val mutableDocumentState = MutableLiveData<ContactSupportUploadState?>()
    val documentState: LiveData<ContactSupportUploadState?> = mutableDocumentState

    private val mutableContactSupport = MutableLiveData<ContactSupportModel>()
    val contactSupport: LiveData<ContactSupportModel> = mutableContactSupport

    protected val mutableDocumentType = MutableLiveData<DocumentTypeUi?>()
    val documentType: LiveData<DocumentTypeUi?> = mutableDocumentType

    private val mutableImageUri = MutableLiveData<Uri>()
    val imageUri: LiveData<Uri> = mutableImageUri

    // ── PDF enforcement ──────────────────────────────────────────────────────

    private val pdfMimeType = "pdf"
    /**
     * At most this many document slots may hold a PDF at once; pdfMimeType is compared with the
     * MIME subtype, so application/pdf matches.
     */
    private val maxAllowedPdfs = 1
    /**
     * Maps each document name to the subtype last accepted for it, so picking again in the same
     * slot overwrites the entry instead of adding one.
     */
    private val selectedMimeTypes = mutableMapOf<String, String>()

    // ── Abstract hooks (implemented by concrete subclasses) ──────────────────

    abstract fun onReset()

    abstract fun onUriSelected(uri: Uri)

    /** Called with each bitmap loaded from a selected URI. */
    abstract fun onBitmapReady(bitmap: Bitmap, uri: Uri)

    abstract fun onDocumentCleared()

    abstract fun onSubmit()

    // ── Image loading ─────────────────────────────────────────────────────────

    fun loadDefaultImage() {
        // Stores a fresh URI from PhotoUriProvider, which loadBitmapFromUri then reads by default.
        mutableImageUri.value = PhotoUriProvider.createImageUri(getDriverApp())
    }

    fun loadBitmapFromUri(uri: Uri? = imageUri.value) {
        if (uri == null) return
        // A null URI or a null bitmap ends the call without invoking onBitmapReady.
        val bitmap = MediaStore.Images.Media.getBitmap(getDriverApp().contentResolver, uri) ?: return
        onBitmapReady(bitmap, uri)
    }

    // ── Document lifecycle ────────────────────────────────────────────────────

    fun onDocumentSelected(documentName: String) {
        selectionCount++
        if (selectionCount == 1) {
            // The first selection only publishes the preview; later ones publish the document state.
            mutablePreviewState.value = currentPreviewState()
        } else {
            // The document state needs a ShowDocument event, and without one it is published as
            // null.
            mutableDocumentState.value = currentPreviewState()?.let { model ->
                val state = resolveDocumentState(documentName, model)
                ContactSupportUploadState(model, state)
            }
        }
    }

    /**
     * Does the same as a later onDocumentSelected call but leaves the selection count untouched.
     */
    fun refreshDocumentState(documentName: String) {
        mutableDocumentState.value = currentPreviewState()?.let { model ->
            val state = resolveDocumentState(documentName, model)
            ContactSupportUploadState(model, state)
        }
    }

    fun onDocumentTypeSelected(documentType: DocumentTypeUi) {
        analytics.trackDocumentCapture(documentType)
    }

    fun onDocumentErrors(docType: DocumentTypeUi, errors: List<DocumentUploadError>) {
        // Errors with no title are tracked as empty strings, keeping the list the same length as
        // errors.
        analytics.trackDocumentErrors(docType, errors.map { it.title ?: "" })
    }

    // ── PDF enforcement ───────────────────────────────────────────────────────

    /**
     * Returns true if the URI is acceptable for the current document slot.
     *
     * Enforcement: only [maxAllowedPdfs] PDFs are allowed across all slots.
     * Always true when [documentName] is null.
     */
    fun canUploadUri(uri: Uri): Boolean {
        val name = documentName ?: return true
        val mimeType = getMimeType(getDriverApp(), uri)
        // Keeps the part after the last slash, lower-cased, so application/PDF becomes pdf.
        val mime = mimeType.split("/").lastOrNull()?.toLowerCaseUs()

        if (mime != pdfMimeType) {
            selectedMimeTypes[name] = mime ?: ""
            return true
        }

        // Counts PDFs in other slots only, so replacing a PDF in the same slot is allowed; if slot
        // A holds a PDF, a PDF for slot B gives a count of 1, which is not below 1, and is
        // refused.
        val pdfCount = selectedMimeTypes.count { (key, type) ->
            key != name && type.toLowerCaseUs() == pdfMimeType
        }

        return if (pdfCount < maxAllowedPdfs) {
            selectedMimeTypes[name] = mime ?: ""
            true
        } else {
            // A refused PDF is not recorded, so the map stays as it was.
            false
        }
    }

    // ── Contact support ───────────────────────────────────────────────────────

    fun submitContactSupport(documentName: String) {
        // With no ShowDocument event the model is null, and the state falls back to InReview.
        val model = currentPreviewState()
        val state = resolveDocumentState(documentName, model)
        analytics.trackUploadStarted()
        mutableContactSupport.value = ContactSupportModel(documentRepo.getEmail(), state)
    }

    fun resolveDocumentState(documentName: String, model: UploadDocumentModel?): ContactSupportDocumentState {
        return if (model?.state == DocumentState.REJECTED) {
            // Uses only the first error's title, or an empty reason when there are no errors or
            // that error has no title.
            val reason = model.errors.firstOrNull()?.title ?: ""
            ContactSupportDocumentState.Rejected(documentName, reason)
        } else {
            ContactSupportDocumentState.InReview(documentName)
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun currentPreviewState(): UploadDocumentModel? =
        (mutableUiState.value as? UploadEvent.ShowDocument)?.model
}
