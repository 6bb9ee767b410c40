/*
 * Verifies a sign-up phone number and exposes the outcome as LiveData. verifyPhoneNumber raises
 * busy and starts the repository call in viewModelScope with ErrorHandler attached. When the call
 * ends, handleResponse or ErrorHandler clears busy, so busy stays true only while a request is
 * running.
 */
package com.teltanix.driver.signUp.phoneNumber

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import app.analytics.events3.TappedSignUpPhoneNumberEvent
import extensions.getDriverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import us.cylevik.client.data.VerificationStatus
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.VerifyPhoneNumberResponse
import verification.PhoneVerifier
import resetdialog.DataResetViewModel

class PhoneNumberViewModel(
    application: Application,
    private val repository: PhoneVerifier
) : DataResetViewModel(application) {
    private val verifiedState = MutableLiveData<Boolean>()
    private val existingAccountState = MutableLiveData<Boolean>()

    val existingAccount: LiveData<Boolean>
        get() = existingAccountState

    val verified: LiveData<Boolean>
        get() = verifiedState

    /**
     * Turns an exception thrown by the verify call into an error dialog and clears busy, because
     * handleResponse is skipped when the call throws.
     */
    private class ErrorHandler(
        private val model: PhoneNumberViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableDialog.value = model.createErrorDialog(exception)
            model.mutableBusy.value = false
        }
    }

    /**
     * Busy is cleared first, so every path, including a null response, ends the busy state.
     * existingAccount true takes priority over status. Otherwise APPROVED and PENDING both count
     * as verified; for example, existingAccount null with status PENDING sets verified to true,
     * and any other status shows the retry dialog.
     */
    private fun handleResponse(response: VerifyPhoneNumberResponse?) {
        mutableBusy.value = false
        if(response == null) {
            mutableDialog.value = createDialogFromResource(R.string.no_response_from_api)
            return
        }
        // The applicant ID is stored only when the response carries one.
        response.fountainApplicantId?.let { repository.showMessage(it) }
        if(response.existingAccount == true) {
            existingAccountState.value = true
        } else if(response.status != VerificationStatus.APPROVED && response.status != VerificationStatus.PENDING) {
            mutableDialog.value = createDialogFromResource(R.string.unable_to_verify_number_try_again)
        } else {
            verifiedState.value = true
        }
    }

    private fun recordPhoneNumber(phoneNumber: String) {
        // The sign-up date is the current time in ISO-8601 UTC, with an empty-string fallback if
        // formatting returns null.
        getDriverApp().analytics.sendScreen(
            TappedSignUpPhoneNumberEvent(
                properties = mapOf(
                    "mobilePhoneNumber" to phoneNumber,
                    "signUpDate" to Iso8601UtcDateTypeAdapter.formatUtc(DateTime()).orEmpty()
                )
            )
        )
    }

    fun verifyPhoneNumber(usNumber: String) {
        mutableBusy.value = true
        viewModelScope.launch(ErrorHandler(this)) {
            val response = repository.verifyPhoneNumber(usNumber)
            handleResponse(response)
        }
        // This runs as soon as launch returns, before any response, so the analytics event is sent
        // even when verification later fails.
        recordPhoneNumber(usNumber)
    }
}
