package com.teltanix.driver.signUp.tokenRefresh.phoneNumber

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events3.TappedSignUpPhoneNumberEvent
import app.assets.PhoneNumberFormatter
import app.extensions2.removeNonDigits
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import signup.phone.PhoneNumberRepo
import us.cylevik.client.data.VerificationStatus
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.VerifyPhoneNumberResponse

/**
 * Verifies the phone number of a user who has to re-authorize.
 */
class PhoneNumberReAuthViewModel(
    application: Application,
    private val repository: PhoneNumberRepo
) : ErrorHandlingViewModel(application) {

    /**
     * Emits `true` once the server approved the phone number or its verification is pending.
     */
    private val mutableVerified = MutableLiveData<Boolean>()
    val verified: LiveData<Boolean> = mutableVerified

    /**
     * This carries the raw entered number rather than error text, and the fragment passes it
     * straight to the confirm dialog.
     */
    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage


    /**
     * Checks that the entered number matches the saved one, then formats it
     * and makes a request to the server to verify it.
     */
    fun verifyPhoneNumber(number: String) {
        // the entered number doesn't match the saved one: emit it so the user can confirm it
        if (!repository.arePhoneNumbersEqual(number, repository.getPhoneNumber() ?: "")) {
            // With no saved number, the entered number is compared against an empty string.
            mutableErrorMessage.value = number
        } else {
            // format to E.164 and make API call
            mutableBusy.value = true
            // Formatting happens once, so the request and the tracked event use the same E.164
            // value.
            val formattedNumber = PhoneNumberFormatter.formatE164(number)
            // A thrown request never reaches the response handler, so busy has to be cleared here
            // as well. Tracking below runs right after the launch, before any response arrives.
            viewModelScope.launch(CoroutineExceptionHandler { _, e ->
                mutableDialog.value = createErrorDialog(e)
                mutableBusy.value = false
            }) {
                // This runs inside viewModelScope, so assigning LiveData values here happens on
                // the main thread.
                handleVerificationResponse(repository.verifyPhoneNumber(formattedNumber))
            }

            // track the attempted phone number
            trackPhoneNumber(formattedNumber)
        }
    }

    /**
     * Evaluates the server response. If the phone number is approved or its verification
     * is pending, the method will set [verified] to true.
     */
    private fun handleVerificationResponse(response: VerifyPhoneNumberResponse?) {
        // Busy is cleared before the branches, so every outcome, including a null response,
        // re-enables the button.
        mutableBusy.value = false

        when {
            // if null response, show retry dialog
            response == null -> {
                mutableDialog.value = createDialogFromResource(R.string.no_response_from_api)
            }
            // approved or pending
            response.status == VerificationStatus.APPROVED
                    || response.status == VerificationStatus.PENDING -> {
                mutableVerified.value = true
            }
            // display error
            else -> {
                mutableDialog.value = createDialogFromResource(R.string.unable_to_verify_number_try_again)
            }
        }
    }

    private fun trackPhoneNumber(number: String) {
        (getDriverApp().analytics.sendScreen(
            TappedSignUpPhoneNumberEvent(
                mapOf(
                    "mobilePhoneNumber" to number,
                    "signUpDate" to (Iso8601UtcDateTypeAdapter.formatUtc(org.joda.time.DateTime()) ?: "")
                )
            )
        ))
    }

    /**
     * Saves the phone number in E.164 format
     */
    fun savePhoneNumber(number: String) {
        repository.savePhoneNumber(PhoneNumberFormatter.formatE164(number))
    }

    /**
     * Returns the saved phone number or `null` if no phone number is saved yet.
     * Non-digit characters are removed and only the last 10 digits are returned.
     */
    val savedPhoneNumber: String?
        get() {
            return repository.getPhoneNumber()
                ?.removeNonDigits()
                ?.takeLast(10)
                ?.toString()
        }
}
