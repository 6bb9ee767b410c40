/*
 * Shared login logic that validates an email, asks the server for its flow stage, and passes the
 * reply to a subclass through onFlowStageResponse. The busy flag blocks overlapping requests, and
 * emailError carries validation or network messages to the view.
 */
package app.login

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions2.getUserMessage
import app.extensions2.isBlankText
import app.rest.V1RestService
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import extensions.getDriverApp
import kotlinx.coroutines.launch
import us.cylevik.client.response.FlowStageResponse

abstract class BaseLoginViewModel(application: Application) : ErrorHandlingViewModel(application) {
    private val emailError = MutableLiveData<String>()

    protected val mutableEmailError: MutableLiveData<String>
        get() = emailError

    open fun checkFlowForEmail(email: String) {
        // A call made while a request is in flight is dropped, and an invalid email starts no
        // request.
        if (isBusy()) {
            return
        }

        if (isValidEmail(email)) {
            mutableBusy.value = true

            // On failure, the request's user message becomes the email error and busy is cleared.
            val exceptionHandler = createErrorHandler {
                mutableEmailError.value = it.getUserMessage(getDriverApp(this))
                mutableBusy.value = false
            }

            viewModelScope.launch(exceptionHandler) {
                val flowResponse = V1RestService.getInstance()?.service?.getFlowStage(email.trim())

                // Busy is cleared before the callback, which receives null when the service or its
                // client is absent.
                mutableBusy.value = false

                onFlowStageResponse(flowResponse)
            }
        }
    }

    abstract fun onFlowStageResponse(response: FlowStageResponse?)

    fun isValidEmail(email: CharSequence): Boolean {
        val emailVal = email.trim()
        return Patterns.EMAIL_ADDRESS.matcher(emailVal).matches()
    }

    /**
     * Blank input counts as valid, so emptying the field clears the error, while "abc" sets
     * invalid_email.
     */
    fun validateEmail(email: CharSequence) {
        if (isEmailInvalid(email)) {
            emailError.value = getString2(R.string.invalid_email)
        } else {
            emailError.value = null
        }
    }

    private fun isEmailInvalid(email: CharSequence): Boolean {
        return !email.isBlankText() && !isValidEmail(email)
    }

    fun getEmailError(): LiveData<String> {
        return emailError
    }
}
