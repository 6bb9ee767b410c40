/*
 * Shows a loaded document summary, lets the driver edit its fields, validates them and sends them
 * back through the repository. onDocumentsLoaded maps the response into sections in documents and
 * switches to editing when any field is blank. isEditing decides what the next click does: finish
 * at once (progress -1), or upload and then finish. Upload failures go to exceptionHandler, which
 * either emits a reset event for a forbidden session or shows an error dialog and re-enables
 * editing.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.document.confirm.ConfirmDocumentsInfo
import app.document.confirm.DocumentSection
import app.document.tracking.DocumentAnalytics
import app.extensions2.matchesValidation
import app.extensions2.mutate
import app.signup.documents2.DocumentsRepository
import com.teltanix.driver.R
import com.teltanix.driver.util.AppLogger
import driver.documents.DocumentFormMapper
import validationmapping.toValidationTypeUi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resetdialog.DataResetViewModel
import signupverification.SignUpSessionManager
import us.cylevik.client.request.driverSignUp.documents.DataFieldsObject
import us.cylevik.client.response.ValidationRule
import us.cylevik.client.response.driverSignUp.documents.DocumentsSummaryResponse
import us.cylevik.client.util.TaggedLogger

class ConfirmDocumentsInfoViewModel(
    application: Application,
    private val repo: DocumentsRepository,
    private val analytics: DocumentAnalytics
) : DataResetViewModel(application) {

    /** Current state of the next FAB click.
     * True while editing is enabled; edits are submitted when the FAB is clicked.
     * false, nothing to upload, fab click will finish this fragment */
    private var isEditing: Boolean = false

    private val mutableDocuments = MutableLiveData<ConfirmDocumentsInfo>()
    val documents: LiveData<ConfirmDocumentsInfo> = mutableDocuments
    private val mutableApplyRulesImmediately = MutableLiveData<Boolean>()
    val applyRulesImmediately: LiveData<Boolean> = mutableApplyRulesImmediately

    /** The large text at the top; differs between view mode and edit mode */
    private val mutableBodyText = MutableLiveData<String>()
    val bodyText: LiveData<String> = mutableBodyText

    /**
     * Read once at construction and reused by both the click check and the pre-upload check.
     */
    private val mustFillMessage = repo.getString(R.string.must_fill_all_values)

    /**
     * Busy is cleared first so the screen is not left blocked. A forbidden session only raises the
     * reset event. Any other failure shows a dialog, logs, and reopens editing so the driver can
     * correct the fields and retry.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        mutableBusy.value = false
        if (SignUpSessionManager.isForbidden(exception)) {
            mutableResetEvent.value = true

        } else {
            mutableDialog.value = createErrorDialog(exception)
            TaggedLogger.logThrowable(exception)
            enableEditing()
        }
    }

    init {
        analytics.trackReviewCompleted()
    }

    /**
     * A null response, null summary list or null dataFields each count as no blanks; one field
     * with "" or "  " among filled ones returns true.
     */
    private fun hasAnyBlankField(response: DocumentsSummaryResponse?): Boolean {
        return response?.documentsSummary?.any { documentSummary ->
            documentSummary.dataFields?.any { it.value.isNullOrBlank() } ?: false
        } ?: false
    }

    /**
     * Maps each field key to its current text; with duplicate keys, associate keeps the last one.
     */
    private fun DocumentSection.toDataFieldsObject(): DataFieldsObject {
        return DataFieldsObject(
            editTextModels.associate { it.key to it.text }
        )
    }

    /**
     * After a successful upload the fields are locked again; on failure the handler unlocks them
     * instead.
     */
    private fun uploadData() {
        mutableBusy.value = true
        viewModelScope.launch(exceptionHandler) {
            uploadDataCoroutine()
            mutableDocuments.mutate { setDocumentsEditable(this, false) }
        }
    }

    /**
     * Sets progress to -1 only after the upload returns, the same value onNextClicked sets to
     * leave when nothing needs uploading.
     */
    private fun uploadDataAndFinish() {
        mutableBusy.value = true
        viewModelScope.launch(exceptionHandler) {
            uploadDataCoroutine()
            mutableProgress.value = -1
        }
    }

    /**
     * Needs onDocumentsLoaded to have run first. Any throw here, including the check below, is
     * routed to exceptionHandler. Busy is cleared here only on success.
     */
    private suspend fun uploadDataCoroutine() {
        val document = documents.value!!
        if (document.hasEditableDocuments()) {
            throw IllegalStateException(mustFillMessage)
        }
        val data = document.documentModels.associate { documentSection ->
            documentSection.sectionKey to documentSection.toDataFieldsObject()
        }
        repo.updateDocumentsSummary(data)
        mutableBusy.value = false
    }

    fun enableEditing() {
        mutableDocuments.mutate { setDocumentsEditable(this, true) }
        isEditing = true
        mutableBodyText.value = repo.getString(R.string.confirm_documents_info_body_edit)
        analytics.trackUploadCompleted()
    }

    /**
     * isEditing is cleared first so the next click takes the finish-only path.
     */
    fun submitDocuments() {
        isEditing = false
        uploadData()
        mutableBodyText.value = repo.getString(R.string.confirm_documents_info_body)
    }

    /** Invoked when the service returns document summaries  */
    fun onDocumentsLoaded(viewModel: DocumentsSummaryResponse?) {

        mutableDocuments.value = DocumentFormMapper.toSections(viewModel)

        // Only ever set to true; a later load with the flag off does not reset it.
        if (viewModel?.applyRulesImmediately == true) {
            mutableApplyRulesImmediately.value = true
        }

        // if any document field is still blank, switch to edit mode
        // and set the flag that controls when the upload happens
        if (hasAnyBlankField(viewModel)) {
            this.enableEditing()
        }
    }

    fun onNextClicked() {
        if (isBusy()) return
        // Because of != false, documents not yet loaded also shows the must-fill dialog.
        if (mutableDocuments.value?.hasEditableDocuments() != false) {
            mutableDialog.value = createDialog(mustFillMessage)
            return
        }
        // isEditing is set only by enableEditing and cleared only by submitDocuments.
        if (!isEditing) {
            // Click will navigate away.
            mutableProgress.value = -1

        } else {

            // Click will update data.
            uploadDataAndFinish()
        }
    }

    /**
     * Each field takes the model's flag, so the sections and their fields always agree after this
     * call.
     */
    fun setDocumentsEditable(model: ConfirmDocumentsInfo, isEditable: Boolean) {
        model.editable = isEditable
        model.documentModels.forEach { section ->
            section.editTextModels.forEach { editTextModel -> editTextModel.editable = model.editable }
        }
    }

    /**
     * Stops at the first failing field and shows only that dialog. Blank checks run before rules.
     * Rule matching uses trimmed text, so " AB " is checked as "AB". A null rule value is passed
     * as an empty string.
     */
    fun validateItems(items: List<DocumentSection>): Boolean {
        AppLogger.logSignUp("ConfirmDocumentsInfoViewModel.validateItems() items = " + items.joinToString())
        for (i in items) {
            for (j in i.editTextModels) {
                // check blank
                val rules = j.rules
                if (j.text.isBlank()) {
                    mutableDialog.value = createDialog(repo.getString(R.string.field_name_cannot_be_blank, j.label))

                    return false
                } else if (!rules.isNullOrEmpty()) {
                    // check rules
                    for (rule: ValidationRule in rules) {
                        if (!j.text.trim().matchesValidation(rule.type.toValidationTypeUi(), rule.value.orEmpty())) {
                            mutableDialog.value = createDialog(rule.message.orEmpty())
                            return false
                        }
                    }
                }
            }
        }
        return true
    }
}
