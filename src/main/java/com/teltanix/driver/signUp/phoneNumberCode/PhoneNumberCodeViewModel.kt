/*
 * Runs the phone-number step of sign-up. verifyPhoneNumber asks the repo to send an SMS code, and
 * verifyCode checks the code the user typed; both run in viewModelScope coroutines that set and
 * clear the inherited busy flag. An approved code goes through handleResponse, which does one of
 * three things: clears the cache and shows the inherited reset dialog, reports a missing
 * applicant, or saves the applicant id and publishes a DriverTrainingState. Rejected codes and
 * thrown errors show up as text in errorMessage.
 */
package com.teltanix.driver.signUp.phoneNumberCode

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events3.TappedSignUpVerificationCodeEvent
import app.driver.training.DriverTrainingState
import app.extensions2.getUserMessage
import com.teltanix.driver.R
import com.teltanix.driver.util.AppLogger
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import phonenumber.PhoneNumberCodeRepo
import resetdialog.DataResetViewModel
import us.cylevik.client.data.VerificationStatus
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.VerifyPhoneNumberResponse

class PhoneNumberCodeViewModel(
    application: Application,
    private val repo: PhoneNumberCodeRepo
) : DataResetViewModel(application) {

    private val mutableErrorMessage = MutableLiveData<String>()
    private val mutableApplicantMissing = MutableLiveData<Boolean>()
    private val mutableTrainingState = MutableLiveData<DriverTrainingState>()

    /**
     * Exact number of characters the trimmed code must have before verifyCode calls the repo.
     */
    val codeLength = 6
    val errorMessage: LiveData<String> = mutableErrorMessage
    val applicantMissing: LiveData<Boolean> = mutableApplicantMissing
    val trainingState: LiveData<DriverTrainingState> = mutableTrainingState

    /**
     * Called from verifyCode's coroutine, so anything the repo throws here goes to that launch's
     * exception handler, which shows the message and clears busy.
     */
    private suspend fun handleResponse(response: VerifyPhoneNumberResponse?, usNumber: String) {
        // Any status but APPROVED, including a null response, is treated as a wrong code.
        if (response?.status !== VerificationStatus.APPROVED) {
            mutableBusy.setValue(false)
            mutableErrorMessage.value = repo.getString(R.string.invalid_code_try_again)
        } else {
            // A reset stops the flow at the dialog; busy is not changed on this path.
            if (response.applicantDataReset == true) {
                repo.clearCache()
                mutableDialogModel.value = createResetDialogModel()
                return
            }
            repo.showVerifyResponse(response)
            val applicantInfo = repo.getFountainApplicant(usNumber)
            // The id falls back from the applicant lookup to the verify response and then to the
            // stored phone number. The applicant is reported missing only when all three are null.
            val fountainApplicantId = applicantInfo?.fountainApplicantId ?: response.fountainApplicantId ?: repo.getPhoneNumber()
            when (fountainApplicantId) {
                null -> {
                    mutableBusy.value = false
                    mutableApplicantMissing.value = true
                }
                else -> {
                    // The training state built below prefers response values over the applicant
                    // record. With a null response flag and an applicant flag of true,
                    // useDocUploadFlow is true; when both are null, it is false.
                    repo.savePhoneNumber(fountainApplicantId)
                    repo.syncDocumentCache()
                    AppLogger.logSignUp("verifyCode.handleResponse() - inAppDocumentUpload = ${applicantInfo?.inAppDocumentUpload == true}")
                    // determine the training state
                    mutableTrainingState.value = DriverTrainingState(
                        useDocUploadFlow = response.inAppDocumentUpload ?: applicantInfo?.inAppDocumentUpload == true,
                        trainingStartedAt = response.trainingStartedAt ?: applicantInfo?.trainingStartedAt,
                        submittedSummaryAt = applicantInfo?.submittedSummaryAt
                    )
                }
            }
        }
    }

    private fun trackSignUpVerification(phoneNumber: String) {
        getDriverApp().analytics.sendTrack(
            TappedSignUpVerificationCodeEvent(
                mapOf(
                    "mobilePhoneNumber" to phoneNumber,
                    "signUpDate" to Iso8601UtcDateTypeAdapter.formatUtc(DateTime()).orEmpty()
                )
            )
        )
    }

    /**
     * A null number is ignored silently. A code that trims to five characters, such as " 12345 ",
     * shows the invalid-code message without a network call.
     */
    fun verifyCode(code: String, phoneNumber: String?) {
        if (phoneNumber == null) return
        if (code.trim().length != codeLength) {
            mutableErrorMessage.setValue(repo.getString(R.string.invalid_code_try_again))
            return
        } else {
            mutableBusy.setValue(true)
            viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
                mutableErrorMessage.setValue(exception.getUserMessage(getDriverApp()))
                mutableBusy.setValue(false)
            }) {
                handleResponse(repo.verifySmsCode(phoneNumber, code), phoneNumber)
            }
            // Tracking is sent right after the launch, before the result arrives, whether or not
            // the code is accepted.
            trackSignUpVerification(phoneNumber)
        }
    }

    /**
     * APPROVED and PENDING both count as the code being sent. Any other status or a null response
     * shows the generic error, and busy is cleared on every path.
     */
    fun verifyPhoneNumber(phoneNumber: String?) {
        if (phoneNumber == null) return
        mutableBusy.setValue(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            mutableBusy.setValue(false)
            mutableErrorMessage.setValue(exception.getUserMessage(getDriverApp()))
        }) {
            val response = repo.verifyPhoneNumber(phoneNumber)
            if (response?.status != VerificationStatus.APPROVED && response?.status != VerificationStatus.PENDING) {
                mutableErrorMessage.value = repo.getString(R.string.error_try_again)
            }
            mutableBusy.setValue(false)
        }
    }
}
