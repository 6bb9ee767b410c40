/*
 * Drives the screen that re-checks a driver's phone by SMS code. verifyPhoneNumber asks the repo
 * to send a code, and verifyCode submits a six-character code and hands the reply to
 * handleResponse. Results reach the view through errorMessage, verificationState and the inherited
 * busy and dialog LiveData. Each launched coroutine carries its own exception handler, which posts
 * a user-facing message and clears busy.
 */
package com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extensions.driverApp
import app.extensions2.getUserMessage
import app.assets.PhoneNumberFormatter
import app.analytics.events3.TappedSignUpVerificationCodeEvent
import signup.SignUpVerifier
import signup.verifystate.VerifyStateUseCase
import signup.verifystate.fromVerifyPhoneNumberResponse
import signupverification.SignUpChangeDetector
import resetdialog.DataResetViewModel
import com.teltanix.driver.R
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model.StateVerificationAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import us.cylevik.client.data.VerificationStatus
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.VerifyPhoneNumberResponse

class PhoneNumberCodeReAuthViewModel(
    application: Application,
    private val repo: SignUpVerifier,
    private val verifyStateUseCase: VerifyStateUseCase
) : DataResetViewModel(application) {
    /**
     * verifyCode only calls the server when the trimmed input has exactly this many characters.
     */
    val codeLength = 6

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableVerificationState = MutableLiveData<StateVerificationAction>()
    val verificationState: LiveData<StateVerificationAction> = mutableVerificationState

    /**
     * Both getters re-read the stored number on each access and format an empty string when none
     * is stored.
     */
    val displayPhoneNumber get() = PhoneNumberFormatter.formatForDisplay(repo.getPhoneNumber().orEmpty())
    val phoneNumber get() = PhoneNumberFormatter.formatE164(repo.getPhoneNumber().orEmpty())

    /**
     * A null response or any status other than APPROVED is treated as a wrong code.
     */
    private suspend fun handleResponse(response: VerifyPhoneNumberResponse?) {
        if (response?.status != VerificationStatus.APPROVED) {
            mutableErrorMessage.value = repo.getString(R.string.invalid_code_try_again)
            mutableBusy.value = false
        } else {
            // The comparison with true makes a null flag count as no reset.
            if (response.applicantDataReset == true) {
                verifyStateUseCase.analytics.trackApplicantDataReset("fountain_applicants/status")
                // The session is cleared before the reset dialog is posted.
                repo.clearSession()
                mutableDialogModel.value = createResetDialogModel()
            } else {
                repo.handleVerifyResponse(response)
                mutableVerificationState.value =
                    verifyState(response)
                mutableBusy.value = false
            }
        }
    }

    /**
     * Finds which fields differ between the reply and the saved sign-up state, or a fresh state if
     * none is saved. It lets the use case decide the next action, opens the indicated screen if an
     * id is returned, and saves any updated state.
     */
    private suspend fun verifyState(
        response: VerifyPhoneNumberResponse,
        state: SignUpState = repo.getSignUpState() ?: SignUpState()
    ): StateVerificationAction {
        val changedFields = SignUpChangeDetector.getChangedFieldsFromVerify(response, state, repo.getDeviceId())
        val applicantSnapshot = response.fromVerifyPhoneNumberResponse()
        val result =
            verifyStateUseCase
                .verifyState(changedFields, state, applicantSnapshot, "verifications/verify")
        result.updatedFountainId?.let { repo.openScreenById(it) }
        result.updatedState?.let { repo.saveSignUpState(it) }
        return result.action
    }

    private fun trackVerificationAttempt(mobilePhoneNumber: String) {
        // Stamps the attempt with the current time in ISO-8601 UTC, or an empty string if
        // formatting yields null.
        val signUpDate = Iso8601UtcDateTypeAdapter.formatUtc(DateTime()).orEmpty()
        val map = mutableMapOf("mobilePhoneNumber" to mobilePhoneNumber, "signUpDate" to signUpDate)
        driverApp.analytics.sendScreen(TappedSignUpVerificationCodeEvent(map))
    }

    fun verifyCode(code: String) {
        // Any other trimmed length, for example 5, shows the invalid-code message with no request
        // and no analytics event.
        when (code.trim().length) {
            codeLength -> {
                // The formatted number is read once, so the request and the analytics event use
                // the same value.
                val number = phoneNumber
                mutableBusy.value = true

                viewModelScope.launch(VerifyCodeExceptionHandler()) {
                    val phoneVerificationResponse = repo.verifySmsCode(number, code)
                    handleResponse(phoneVerificationResponse)
                }
                // This runs right after the launch rather than after the reply, so every correctly
                // sized attempt is tracked whatever its outcome.
                trackVerificationAttempt(
                    number
                )
            }
            else -> mutableErrorMessage.value = repo.getString(R.string.invalid_code_try_again)
        }
    }

    fun verifyPhoneNumber(usNumber: String) {
        mutableBusy.value = true

        viewModelScope.launch(VerifyPhoneExceptionHandler()) {
            val phoneVerificationResponse = repo.requestPhoneVerification(usNumber)
            // APPROVED and PENDING both mean a code is on its way. Any other status, including a
            // null reply, shows the generic error.
            when (phoneVerificationResponse?.status) {
                VerificationStatus.APPROVED -> Unit
                VerificationStatus.PENDING -> Unit
                else -> mutableErrorMessage.value = repo.getString(R.string.error_try_again)
            }
            mutableBusy.value = false
        }
    }

    /**
     * An exception from verifySmsCode or handleResponse ends up here, so busy is reset and the
     * spinner is not left running.
     */
    private inner class VerifyCodeExceptionHandler:AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(  context: CoroutineContext, exception: Throwable) {
            mutableErrorMessage.value = exception.getUserMessage(driverApp)
            mutableBusy.value = false
        }
    }

    private inner class VerifyPhoneExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext,exception: Throwable) {
            mutableBusy.value = false
            mutableErrorMessage.value = exception.getUserMessage(driverApp)
        }
    }
}
