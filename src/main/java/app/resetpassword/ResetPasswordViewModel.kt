/*
 * View model for the reset password screen, built on the shared login view model. It remembers the
 * email checked through the login flow and maps flow stage responses to a LoginState. It sends the
 * reset request, reporting success or a user-facing error through LiveData while toggling the
 * shared busy flag.
 */
package app.resetpassword

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions2.getUserMessage
import app.login.BaseLoginViewModel
import app.login.state.LoginState
import app.rest.V2RestService
import extensions.getDriverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.client.request.UserUpdateRequest
import us.cylevik.client.response.FlowStageResponse

class ResetPasswordViewModel(application: Application) : BaseLoginViewModel(application) {

    var email: String? = null

    private val flowStage = MutableLiveData<LoginState>()
    val flowStageLiveData: LiveData<LoginState>
        get() = flowStage

    private val success = MutableLiveData<Boolean>()
    val successLiveData: LiveData<Boolean>
        get() = success

    /**
     * Keeps the email so resetPassword can use it later.
     */
    override fun checkFlowForEmail(email: String) {
        super.checkFlowForEmail(email)

        this.email = email
    }

    fun resetPassword() {
        val remail = email ?: ""

        // A null email becomes an empty string; the call is ignored while a request is busy or the
        // email fails validation.
        if (mutableBusy.value == true || !isValidEmail(remail)) return

        mutableBusy.value = true

        val request = UserUpdateRequest(remail.trim())
        val handler = ResetPasswordErrorHandler()
        // An exception thrown inside skips the success update and goes to the handler instead,
        // which also clears busy.
        viewModelScope.launch(handler) {
            V2RestService.getInstance()?.service?.resetPassword(request)

            success.value = true
            mutableBusy.value = false
        }
    }

    override fun onFlowStageResponse(flowStageResponse: FlowStageResponse?) {
        flowStage.value = LoginState.fromResponse(flowStageResponse?.flowStage)
    }

    /**
     * Turns a failure into a user message shown as the email error.
     */
    private inner class ResetPasswordErrorHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableEmailError.value = exception.getUserMessage(getDriverApp(this@ResetPasswordViewModel))
            mutableBusy.value = false
        }
    }
}
