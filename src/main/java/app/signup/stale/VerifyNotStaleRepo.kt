package app.signup.stale

import android.content.Context
import app.assets.PhoneNumberFormatter
import app.rest.DriverApi
import app.signup.tokenrefresh.TokenRefreshRepo
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppPreferences
import io.SignUpStateHelper
import org.joda.time.DateTime
import us.cylevik.client.request.driverSignUp.ApplicantStatusRequest
import us.cylevik.client.response.driverSignUp.ApplicantStatusResponse

/**
 * Provides data on the current sign-up state. Provides gateways to disk and server resources.
 */
class VerifyNotStaleRepo(
    private val context: Context,
    private val tokenRepo: TokenRefreshRepo,
    private val apiServiceV1: DriverApi,
) {
    /**
     * Null when no sign-up state is saved or it holds no phone number.
     */
    private val phoneNumber: String?
        get() {
            val state = getSignUpState()
            state?.let { return it.phoneNumber }
            return null
        }

    /**
     * The use case skips status checks while this is null.
     */
    val savedToken: String?
        get() = AppPreferences.instance.getFountainApplicantId(context)

    val lastCheckDate: DateTime?
        get() = AppPreferences.instance.getLastApplicantStaleCheck(context)

    fun getSignUpState(): SignUpState? =
        AppPreferences.instance.getSignUpState(context)

    /**
     * Read back through lastCheckDate to space out status checks.
     */
    fun setLastCheckDate(date: DateTime) {
        val prefs = AppPreferences.instance
        prefs.setLastApplicantStaleCheck(date, context)
    }

    /**
     * Null without a phone number; otherwise the number passed through
     * PhoneNumberFormatter.formatE164.
     */
    fun getNormalizedPhone(): String? {
        val phone = phoneNumber ?: return null
        return PhoneNumberFormatter.formatE164(phone)
    }

    /**
     * Called once the server reports that the applicant data was reset.
     */
    fun clearSignUpState() {
        SignUpStateHelper.resetSignUpData(context)
    }

    /**
     * Check if the current applicant has been reset given this applicant's phone number.
     *
     * @param phoneNumber The normalized phone number
     *
     * @return The applicant status returned by the server
     */
    suspend fun verifyApplicantStatus(phoneNumber: String): ApplicantStatusResponse? =
        tokenRepo.tokenRefreshDecorator {
            // A missing auth token is sent as an empty string, and the request is still made.
            val authToken = tokenRepo.getAuthToken() ?: ""
            val request = ApplicantStatusRequest(authToken, phoneNumber)
            apiServiceV1.getApplicantStatus(request)
        }
}
