/*
 * ViewModel for manual entry of one sign-up document's data fields. setDocumentFields builds the
 * field model and stores it in both the LiveData and the SavedStateHandle, and restoreState
 * reloads it after the ViewModel is recreated. The screen checks input with validateItems, which
 * shows a dialog on the first failing field. saveFields and submitFields then send the key/text
 * map to the repository through saveFieldsCoroutine. The base class's busy flag keeps two saves
 * from running at once, and the shared exception handler clears that flag on any failure.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo

import android.app.Activity
import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportModel
import com.teltanix.driver.signUp.documents.documentUpload.model.ContactSupportContainer
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel
import com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.model.SingleDocumentInfoModel
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GsonConfig
import app.ui.dialog.DialogModel
import app.document.tracking.DocumentAnalytics
import app.signup.documents.DocumentFieldMapper
import app.signup.documents4.toUploadTypeApi
import app.extensions2.matchesValidation
import app.extensions2.mutate
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resetdialog.DataResetViewModel
import app.signup.documents2.DocumentStatusCache
import app.signup.documents2.DocumentsRepository
import signupverification.SignUpSessionManager
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField
import us.cylevik.client.util.TaggedLogger
import validationmapping.toValidationTypeUi

class SingleDocumentInfoViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: DocumentsRepository,
    private val analytics: DocumentAnalytics,
) : DataResetViewModel(application) {

    /**
     * The field model that both saves read. setDocumentFields and restoreState are the only
     * writers.
     */
    private val modelData = MutableLiveData<SingleDocumentInfoModel>()
    val modelLiveData: LiveData<SingleDocumentInfoModel> = modelData

    /**
     * Set to true after saveFields succeeds, and back to false by clearSavingState, which the
     * exception handler also calls.
     */
    private val savingData = MutableLiveData<Boolean>()
    val savingLiveData: LiveData<Boolean> = savingData

    private val contactSupportData = MutableLiveData<ContactSupportModel>()
    val contactSupportLiveData: LiveData<ContactSupportModel> = contactSupportData

    // Forbidden errors trigger a data reset; any other error is shown in a dialog.
    private val exceptionHandler2 =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // This runs for every exception thrown in coroutines launched with this handler,
            // including the blank-field IllegalStateException from saveFieldsCoroutine. Busy is
            // cleared first so the user can try again.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                mutableBusy.value = false
                if (SignUpSessionManager.isForbidden(exception)) {
                    mutableResetEvent.value = true
                } else {
                    mutableDialog.value = createErrorDialog(exception)
                    TaggedLogger.logThrowable(exception)
                    clearSavingState()
                }
            }
        }
    /**
     * Set only when the saved state holds KEY_DOCUMENT_STATE. publishContactSupport reads it, so
     * it must be restored before that call.
     */
    private lateinit var documentState: ContactSupportDocumentState
    /**
     * This throws NullPointerException while no model is loaded, so trackRating and the saves need
     * a model set first.
     */
    private val documentType get() = modelData.value?.docType!!

    init {
        restoreState(savedStateHandle)
    }

    private fun restoreState(handle: SavedStateHandle) {
        // Absent on the first launch, so the LiveData stays empty until setDocumentFields runs.
        handle.get<SingleDocumentInfoModel>(KEY_UI_MODEL)?.let {
            modelData.value = it
        }

        handle.get<String>(KEY_DOCUMENT_STATE)?.let {
            // The state is saved as ContactSupportContainer JSON. The TypeToken gives Gson the
            // concrete type, and only its state is kept.
            documentState =
                GsonConfig.gson.fromJson<ContactSupportContainer>(
                    it,
                    object : TypeToken<ContactSupportContainer>() {}.type,
                ).state
        }
    }

    fun publishContactSupport() {
        contactSupportData.value = ContactSupportModel(repo.getEmail(), documentState)
    }

    fun saveFields() {
        // If a save or submit is already in progress, the call is ignored.
        if (isBusy()) return
        mutableBusy.value = true
        // savingData becomes true only if saveFieldsCoroutine returns. A thrown error goes to
        // exceptionHandler2 instead.
        viewModelScope.launch(exceptionHandler2) {
            saveFieldsCoroutine()
            savingData.value = true
        }
    }

    fun setDocumentFields(documentType: DocumentTypeUi, dataFields: List<DocumentDataField>) {
        DocumentFieldMapper(documentType).toSingleDocumentInfoModel(dataFields).also {
            modelData.value = it
            // Writing the model to the handle is what lets restoreState bring it back after
            // recreation.
            savedStateHandle[KEY_UI_MODEL] = it
        }

        AppLogger.logSignUp("${documentType.name} Manual data entry for single document data fields = ${dataFields.joinToString()}")
    }

    fun submitFields() {
        if (isBusy()) return
        mutableBusy.value = true
        viewModelScope.launch(exceptionHandler2) {
            saveFieldsCoroutine()
            // The cache is cleared only after updateDocumentData succeeds. RESULT_OK is then
            // published as progress.
            DocumentStatusCache.clear()
            mutableProgress.value = Activity.RESULT_OK
        }
    }

    private suspend fun saveFieldsCoroutine() {
        val model = modelData.value
        // For example, fields "ABC" and "  " fail here because "  " is blank. The localized
        // message is thrown, and the handler shows it in a dialog.
        if (model == null || model.editTextModels.any { it.text.isBlank() }) {
            throw IllegalStateException(repo.getString(R.string.must_fill_all_values).toString())
        }
        val docType = documentType.toUploadTypeApi()
        val dataFieldMap = buildFieldMap()
        repo.updateDocumentData(docType, dataFieldMap)

        // Busy is cleared here only on success. On failure, the exception handler clears it.
        mutableBusy.value = false
        analytics.trackDocumentReview(documentType)
    }

    /**
     * Returns false at the first blank field or failing rule, so only one dialog is shown. For
     * example, with items [A valid, B blank] the dialog names B's label. A null rule value is
     * checked as an empty string.
     */
    fun validateItems(items: List<DocumentInfoEditTextModel>): Boolean {
        AppLogger.logSignUp("SingleDocumentInfoViewModel.validateItems() items = ${items.joinToString()}")

        val iconColor = ContextCompat.getColor(getApplication<Application>(), R.color.derby)
        items.forEach { model ->
            val rules = model.rules
            // A blank text is reported before any of that field's rules are checked.
            if (model.text.isBlank()) {
                mutableDialog.value =
                    createDialog(
                        repo.getString(
                            R.string.field_name_cannot_be_blank,
                            model.label,
                        ),
                    )
                return false
            }
            if (!rules.isNullOrEmpty()) {
                rules.forEach { rule ->
                    val isValid = model.text.matchesValidation(rule.type.toValidationTypeUi(), rule.value.orEmpty())
                    if (!isValid) {
                        mutableDialog.value =
                            DialogModel(
                                headerText = getString(R.string.oops),
                                actionButtonText = getString(R.string.ok),
                                bodyText = rule.message.orEmpty(),
                                iconRes = R.drawable.x_orange,
                                iconColor = iconColor,
                            )
                        return false
                    }
                }
            }
        }

        return true
    }

    private fun buildFieldMap(): Map<String, String> {
        // Each field's key maps to its text. With duplicate keys, associate keeps the later
        // field's text.
        val fieldMap =
            modelData.value?.editTextModels?.associate { editTextModel ->
                Pair(editTextModel.key, editTextModel.text)
            }
        // With no model the map is empty, although saveFieldsCoroutine already rejects a null
        // model before this is called.
        return fieldMap.orEmpty()
    }

    fun clearSavingState() {
        savingData.value = false
    }

    fun setItemsEnabled(enabled: Boolean) {
        modelData.mutate {
            // Each field's editable flag is set in place. Nothing happens when no model is loaded.
            this?.editTextModels?.forEach { it.editable = enabled }
        }
    }

    fun trackRating(rate: Float) {
        analytics.trackDocumentConfidence(documentType, rate)
    }

    companion object {
        /**
         * Keys under which the model and the document state are kept in the SavedStateHandle.
         */
        private const val KEY_UI_MODEL = "ui model"
        private const val KEY_DOCUMENT_STATE = "document_state"
    }
}
