/*
 * Loads the required-document statuses and the documents summary for this sign-up screen, and
 * publishes each through read-only LiveData backed by private mutable fields. updateData and
 * loadConfirmation each run one repository call in viewModelScope. Each call has a handler that
 * turns a forbidden failure into the inherited reset event and any other failure into an error
 * dialog plus a log entry. The review and click hooks only forward to analytics.
 */
package com.teltanix.driver.signUp.documents.requiredDocuments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import signup.documents.DocumentItemMapper
import app.documents.model.DocumentListModel as DocumentItems
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resetdialog.DataResetViewModel
import app.signup.documents2.DocumentsRepository
import signupverification.SignUpSessionManager
import app.document.tracking.DocumentAnalytics
import us.cylevik.client.response.driverSignUp.documents.DocumentsSummaryResponse
import us.cylevik.client.util.TaggedLogger

class RequiredDocumentsViewModel (
    application: Application,
    private val repo: DocumentsRepository,
    private val analytics: DocumentAnalytics,
) : DataResetViewModel(application) {

    val documentItems: LiveData<DocumentItems> get() = mutableDocumentItems
    private val mutableDocumentItems = MutableLiveData<DocumentItems>()

    /**
     * Set true when loadConfirmation starts, and success leaves it true, so the observer must call
     * resetConfirmationLoading once it has used the summary.
     */
    val confirmationLoading: LiveData<Boolean> get() = mutableConfirmationLoading
    private val mutableConfirmationLoading = MutableLiveData<Boolean>()

    val confirmationSummary: LiveData<DocumentsSummaryResponse> get() = mutableConfirmationSummary
    private val mutableConfirmationSummary = MutableLiveData<DocumentsSummaryResponse>()




    fun shouldUseUploadFlow() =
        repo.shouldUseDocumentUploadFlow()

    fun onReviewStarted() {
        analytics.trackReviewStarted()
    }

    fun onDocumentClicked(type: DocumentTypeUi) {
        analytics.trackDocumentUpload(type)
    }

    fun updateData() {
        // The inherited busy flag drops repeat calls while a status request is still running; both
        // the success path and the handler clear it again.
        if (isBusy()) return
        mutableBusy.value = true
        val handler = CoroutineExceptionHandler { _, exception ->
            mutableBusy.value = false
            // A forbidden response asks for a data reset instead of an error dialog
            if (SignUpSessionManager.isForbidden(exception)) {
                mutableResetEvent.value = true
            } else {
                mutableDialog.value = createErrorDialog(exception)
                TaggedLogger.logThrowable(exception)
            }
        }
        viewModelScope.launch(handler) {
            val documents = repo.getDocumentStatus()
            mutableBusy.value = false
            // The !! turns a null mapping into an exception inside the coroutine, so it goes to
            // the handler instead of posting null.
            mutableDocumentItems.value = DocumentItemMapper.toDocumentItems(documents)!!
        }
    }

    fun resetConfirmationLoading() {
        mutableConfirmationLoading.value = false
    }

    /**
     * Unlike updateData there is no busy check, so each call starts its own summary request. The
     * optional flag is written onto the returned summary so observers receive it together with the
     * result.
     */
    fun loadConfirmation(applyRulesImmediately: Boolean? = null) {
        mutableConfirmationLoading.value = true
        val handler = CoroutineExceptionHandler { _, exception ->
            mutableBusy.value = false
            // A forbidden response asks for a data reset instead of an error dialog
            if (SignUpSessionManager.isForbidden(exception)) {
                // On a forbidden failure only busy is cleared, and confirmationLoading stays true.
                mutableResetEvent.value = true
            } else {
                mutableConfirmationLoading.value = false
                mutableDialog.value = createErrorDialog(exception)
                TaggedLogger.logThrowable(exception)
            }
        }
        viewModelScope.launch(handler) {
            mutableConfirmationSummary.value = repo.getDocumentsSummary()?.apply {
                this.applyRulesImmediately = applyRulesImmediately
            }!!
        }
    }
}
