/*
 * Wraps the driver API and app preferences for the phone-verification step of sign-up. It starts
 * phone verification, checks an SMS code, saves the sign-up session taken from a verify response,
 * and fetches the applicant and the document list. Those fetches authenticate with the auth token
 * of the stored sign-up session, or an empty string when no session is stored. The phone number is
 * stored and read back under the applicant-id preference.
 */
package phonenumber

import android.content.Context
import androidx.annotation.StringRes
import app.rest.DriverApi
import app.signup.documents2.DocumentStatusCache
import com.teltanix.driver.util.AppPreferences
import io.SignUpStateHelper
import app.driver.profile2.ResourceFormatter
import signupverification.SignUpSessionManager
import us.cylevik.client.request.VerifyPhoneNumberRequest
import us.cylevik.client.request.VerifySmsCodeRequest
import us.cylevik.client.response.VerifyPhoneNumberResponse
import us.cylevik.client.response.driverSignUp.ApplicantResponse
import us.cylevik.client.util.TaggedLogger

class PhoneNumberCodeRepo(
    private val resDataSource: ResourceFormatter,
    private val apiServiceV1: DriverApi,
    private val context: Context
) {
    /**
     * Any failure yields null, including a null phoneNumber, whose !! throws inside the try.
     */
    suspend fun getFountainApplicant(phoneNumber: String?): ApplicantResponse? {
        return try {
            apiServiceV1.getApplicant(phoneNumber!!, getSessionToken().orEmpty())
        } catch (ex: Exception) {
            null
        }
    }

    fun showVerifyResponse(response: VerifyPhoneNumberResponse) {
        SignUpSessionManager.saveSignUpSession(response, context)
    }

    fun getString(@StringRes resId: Int, vararg args: Any): String {
        return resDataSource.getString(resId, *args)
    }

    /**
     * The document list is stored in DocumentStatusCache only when the fetch succeeds; a failure
     * is logged and the cache is left as it was.
     */
    suspend fun syncDocumentCache() {
        try {
            val sessionToken = getSessionToken().orEmpty()
            DocumentStatusCache.store(apiServiceV1.getDocuments(sessionToken))
        } catch (e: Exception) {
            TaggedLogger.logException(e)
        }
    }

    /**
     * A null number throws NullPointerException before any request is made, and the exception
     * reaches the caller.
     */
    suspend fun verifyPhoneNumber(usNumber: String?): VerifyPhoneNumberResponse =
        apiServiceV1.startPhoneVerification(
            VerifyPhoneNumberRequest(usNumber!!)
        )

    /**
     * Only the code is forced non-null; the number is passed on as given, including null.
     */
    suspend fun verifySmsCode(usNumber: String?, code: String?): VerifyPhoneNumberResponse =
        apiServiceV1.verifySmsCode(
            VerifySmsCodeRequest(code!!, usNumber)
        )

    /**
     * Null when no sign-up session is stored or it holds no token.
     */
    private fun getSessionToken(): String? = getSignUpSession()?.authToken

    private fun getSignUpSession() = AppPreferences.getSignUpSession(context)

    /**
     * Reads the same preference that savePhoneNumber writes.
     */
    fun getPhoneNumber() = AppPreferences.getFountainApplicantId(context)

    fun clearCache() {
        SignUpStateHelper.resetSignUpData(context)
    }

    fun savePhoneNumber(phoneNumber: String?) {
        AppPreferences.setFountainApplicantId(phoneNumber, context)
    }
}
