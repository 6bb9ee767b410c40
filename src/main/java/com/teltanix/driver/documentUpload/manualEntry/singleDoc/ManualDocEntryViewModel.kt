/*
 * Holds the state of a screen where one document's fields are entered by hand and saved. The init
 * block decodes a JSON config from the saved state and fills the header, title, fields, edit mode
 * and action button streams. enterSaveMode makes the fields editable and switches to SAVE mode.
 * saveData validates the fields, locks them and sends them to the repository in viewModelScope.
 * Both methods return early while the inherited busy check is true.
 */
package com.teltanix.driver.documentUpload.manualEntry.singleDoc

import app.action.EditAction
import app.action.NavigationAction
import app.analytics.document.DocumentAnalytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.documentUpload.commonModel.DocumentIdentifier
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.model.ManualEntryHeaderState
import com.teltanix.driver.util.GsonConfig
import com.teltanix.driver.view.adapterDynamicInput.DynamicInputItem
import com.teltanix.driver.view.adapterDynamicInput.disable
import com.teltanix.driver.view.adapterDynamicInput.enable
import belvenor.DocumentSaver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.validation.ValidationResult
import app.validation.FileAndFieldValidator
import app.viewmodel.ErrorHandlingViewModel

class ManualDocEntryViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val repository: DocumentSaver,
    private val validation: FileAndFieldValidator,
    private val analytics: DocumentAnalytics
) : ErrorHandlingViewModel(application) {

    /**
     * Set only from the restored config; saveData uses its backend key, and analytics uses its
     * analytics name.
     */
    private lateinit var documentIdentifier: DocumentIdentifier
    /**
     * Stays 0 unless the config supplies a value; it is only reported to analytics at the end of
     * init.
     */
    private var aiConfidence: Float = 0f

    private val mutableHeaderState =
        MutableLiveData<ManualEntryHeaderState>()
    val headerState: LiveData<ManualEntryHeaderState> =
        mutableHeaderState

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableFields =
        MutableLiveData<List<DynamicInputItem>>()
    val fields: LiveData<List<DynamicInputItem>> = mutableFields

    private val mutableEditMode =
        MutableLiveData<EditAction>()
    val editMode: LiveData<EditAction> = mutableEditMode

    private val mutableActionButtonState =
        MutableLiveData<NavigationAction>()
    val actionButtonState: LiveData<NavigationAction> = mutableActionButtonState

    private val mutableActionButtonTitle = MutableLiveData<String>()
    val actionButtonTitle: LiveData<String> = mutableActionButtonTitle

    init {
        // The config arrives as a JSON string under "initial_config" and is decoded with Gson. If
        // the key is absent, no assignment in this chain runs.
        handle.get<String>("initial_config")
            ?.let {
                GsonConfig.gson.fromJson<ManualDocEntryActivity.Config>(
                    it,
                    object : TypeToken<ManualDocEntryActivity.Config>() {}.type
                )
            }
            ?.also { config ->
                documentIdentifier = config.docIdentifier
                aiConfidence = config.aiConfidence
                mutableHeaderState.value = config.headerState
                mutableTitle.value = config.docIdentifier.displayName
                mutableFields.value = config.dataFields
                mutableActionButtonState.value = config.actionButtonState
                // Editing is allowed when allowEdit is true, so the screen starts in EDIT mode;
                // otherwise it starts in NONE mode.
                mutableEditMode.value =
                    if (config.allowEdit) {
                        EditAction.EDIT
                    } else {
                        EditAction.NONE
                    }
                // A null title leaves actionButtonTitle without any value.
                config.actionButtonTitle?.let { mutableActionButtonTitle.value = it }
            }
        analytics.trackDocumentConfidence(documentIdentifier.analyticsName, aiConfidence)
    }

    fun enterSaveMode(fields: List<DynamicInputItem>) {
        if (isBusy()) return
        // Replaces the stored list with the caller's list, with every item enabled.
        mutableFields.value = fields.map { it.enable() }
        mutableEditMode.value = EditAction.SAVE
    }

    fun saveData(fields: List<DynamicInputItem>, closeAfterSave: Boolean) {
        if (isBusy()) return
        // Invalid input stops here before busy is set, and validateFields has already shown the
        // dialog.
        if (validateFields(fields) !is ValidationResult.Valid) return
        // Busy is set before launching, so further calls to either method return early until the
        // save completes.
        mutableBusy.value = true
        mutableFields.value = fields.map { it.disable() }
        mutableEditMode.value = EditAction.EDIT

        // Runs if saveDocument or any later step in the coroutine throws.
        val handler = CoroutineExceptionHandler { _, exception ->
            mutableDialog.value = createErrorDialog(exception)
            enterSaveMode(fields)
            mutableBusy.value = false
        }

        viewModelScope.launch(handler) {
            repository.saveDocument(
                documentIdentifier.backendKey,
                fields.associate { it.key to it.text }
            )
            mutableBusy.value = false
            analytics.trackDocumentRejected(documentIdentifier.analyticsName)
            // After a successful save, the header moves to the in-review state with a description.
            mutableHeaderState.value = ManualEntryHeaderState.IN_REVIEW_WITH_DESCRIPTION
            if (closeAfterSave) {
                mutableProgress.value = -1
            }
        }
    }

    // Shows a dialog for the first invalid field and returns its error, otherwise success.
    private fun validateFields(fields: List<DynamicInputItem>): ValidationResult {
        // Stops at the first invalid field, so at most one dialog shows. An empty list returns
        // Valid.
        fields.forEach {
            with(validation.validateField(it.text, it.label, it.rules)) {
                when (this) {
                    is ValidationResult.Error -> {
                        mutableDialog.value = createDialog(this.message)
                        return this
                    }

                    else -> Unit
                }
            }
        }

        return ValidationResult.Valid
    }
}
