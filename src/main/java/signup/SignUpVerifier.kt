/*
 * Handles phone-number verification during sign-up. It sends verification and SMS-code requests
 * through DriverApi, and it saves and reads sign-up state, the applicant id and the session
 * through the AppPreferences singleton and helpers. The suspend calls must run in a coroutine. The
 * storage calls use the injected Context.
 */
package signup

import android.content.Context
import app.driver.profile2.ResourceFormatter
import app.rest.DriverApi
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppPreferences
import io.SignUpStateHelper
import signupverification.SignUpSessionManager
import us.cylevik.client.request.VerifyPhoneNumberRequest
import us.cylevik.client.request.VerifySmsCodeRequest
import us.cylevik.client.response.VerifyPhoneNumberResponse

class SignUpVerifier(
    private val resDataSource: ResourceFormatter,
    private val apiServiceV1: DriverApi,
    private val context: Context
    ) {

    fun getSignUpState(): SignUpState? =
        AppPreferences.instance.getSignUpState(context)

    fun getPhoneNumber(): String? = getSignUpState()?.phoneNumber

    fun getDeviceId(): String? = AppPreferences.instance.getFountainApplicantId(context)


    fun handleVerifyResponse(response: VerifyPhoneNumberResponse) {
        SignUpSessionManager.saveSignUpSession(response, context)
    }

    /**
     * Stores the id as the applicant id, which is the same value getDeviceId later reads back.
     */
    fun openScreenById(id: String) {
        AppPreferences.instance.setFountainApplicantId(id, context)
    }

    fun saveSignUpState(state : SignUpState) {
        AppPreferences.instance.setSignUpState(state, context)
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return resDataSource.getString(resId, *formatArgs)
    }

    suspend fun requestPhoneVerification(usNumber: String) : VerifyPhoneNumberResponse {
        val request = VerifyPhoneNumberRequest(usNumber)
        return apiServiceV1.startPhoneVerification(request)
    }

    suspend fun verifySmsCode(usNumber: String, code: String) : VerifyPhoneNumberResponse {
        // VerifySmsCodeRequest takes the code first and the number second, which is the reverse of
        // this method's parameter order.
        val request = VerifySmsCodeRequest(code, usNumber)
        return apiServiceV1.verifySmsCode(request)
    }

    fun clearSession() {
        SignUpStateHelper.resetSignUpData(context)
    }
}
