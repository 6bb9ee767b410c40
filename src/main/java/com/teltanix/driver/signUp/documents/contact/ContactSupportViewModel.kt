/*
 * Checks and sends the driver's support message as an email through the repository, with a
 * plain-text body built from the document's state. The busy flag from DataResetViewModel guards
 * against overlapping sends: it is set before the coroutine starts and cleared either after
 * success or in SupportExceptionHandler. On failure, a forbidden error raises the reset event,
 * which the activity answers by reauthorizing and resending. Any other failure shows an error
 * dialog instead.
 */
package com.teltanix.driver.signUp.documents.contact

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import app.document.tracking.DocumentAnalytics
import app.extensions2.toUpperCaseDefault
import resetdialog.DataResetViewModel
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportModel
import signup.contact.ContactDocumentRepository
import signupverification.SignUpSessionManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ContactSupportViewModel(
        application: Application,
        private val repo: ContactDocumentRepository,
        private val analytics: DocumentAnalytics,
) : DataResetViewModel(application) {
    private val subject = "In-App Document Submission"
    private val mutableMessageError = MutableLiveData<Boolean>()
    val messageError: LiveData<Boolean> = mutableMessageError
    private val mutableSent = MutableLiveData<Boolean>()
    val sent: LiveData<Boolean> = mutableSent

    /**
     * Returns silently while a send is running; an empty or whitespace-only message sets
     * messageError and sends nothing.
     */
    fun sendSupportEmail(message: String, uiModel: ContactSupportModel) {
        if (isBusy()) {
            return
        } else if (message.isBlank()) {
            mutableMessageError.value = true
            return
        }
        // Set before launching so that a second tap during the send is stopped by isBusy.
        mutableBusy.value = true
        val emailContent = buildSupportEmailBody(message, uiModel)
        // Exceptions thrown by the launched block go to this handler instead of crashing.
        viewModelScope.launch(SupportExceptionHandler(this)) {
            repo.sendDriverSupportEmail(subject, emailContent)
            // These lines only run after the repository call returns, and are skipped if it
            // throws.
            mutableBusy.value = false
            mutableSent.value = true
            // Analytics are recorded only for a successful send.
            analytics.trackCaptureCompleted()
        }
    }

    private class SupportExceptionHandler(private val model: ContactSupportViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A forbidden error leads to reauthorization in the activity rather than to an error
            // dialog.
            if (SignUpSessionManager.isForbidden(exception)) {
                model.mutableResetEvent.value = true
            } else {
                model.mutableDialog.value = model.createErrorDialog(exception)
            }
            // Cleared in both branches so that a later send is accepted.
            model.mutableBusy.value = false
        }
    }

    /**
     * Example: Rejected with documentName "Licence", errorMessage "Blurry" and message "Hi" gives
     * "Document: Licence\nDocument State: " + the upper-cased rejected label + "\nError Message:
     * Blurry\nMessage: Hi\n".
     */
    fun buildSupportEmailBody(message: String, uiModel: ContactSupportModel): String {
        val documentState = uiModel.documentState
        return buildString {
            append("Document: ")
            append(documentState.documentName)
            append("\n")
            append("Document State: ")
            append(describe(documentState))
            append("\n")
            append("Error Message: ")
            append(errorMessage(documentState))
            append("\n")
            append("Message: ")
            append(message)
            append("\n")
        }
    }

    fun describe(state: ContactSupportDocumentState) : String {
        // Turns the state into its localized label, upper-cased.
        return when (state) {
            is ContactSupportDocumentState.InReview -> {
                repo.getString(R.string.document_upload_in_review).toUpperCaseDefault()
            }
            is ContactSupportDocumentState.Rejected -> {
                repo.getString(R.string.rejected).toUpperCaseDefault()
            }
        }
    }

    fun errorMessage(state: ContactSupportDocumentState) : String {
        return when (state) {
            is ContactSupportDocumentState.InReview -> {
                // In review carries no error text, so the in-review label is repeated here.
                repo.getString(R.string.document_upload_in_review).toUpperCaseDefault()
            }
            is ContactSupportDocumentState.Rejected -> {
                // The rejection's own error text is passed on unchanged.
                state.errorMessage
            }
        }
    }
}
