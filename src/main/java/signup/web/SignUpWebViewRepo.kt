/*
 * Connects the sign-up web flow to DriverApi and AppPreferences. The single network call fetches
 * an applicant by phone number using the current auth token. The other methods save or read the
 * applicant id, the sign-up state and the date of the last document-upload check, all in
 * preferences under the given context. The phone number is read from the saved sign-up state.
 */
package signup.web

import android.content.Context
import app.assets.PhoneNumberFormatter
import app.rest.DriverApi
import app.signup.tokenrefresh.TokenRefreshRepo
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppPreferences
import org.joda.time.DateTime
import us.cylevik.client.response.driverSignUp.ApplicantResponse

class SignUpWebViewRepo(
    private val appContext: Context,
    private val apiService: DriverApi,
    private val tokenRepo: TokenRefreshRepo,
) {
    suspend fun getFountainApplicant(phoneNumber: String): ApplicantResponse? {
        return try {
            // A missing token is still sent, as an empty string, so the request is made either
            // way.
            val authToken = tokenRepo.getAuthToken() ?: ""
            apiService.getApplicant(phoneNumber, authToken)
        } catch (e: Exception) {
            // Any exception, including one from the token lookup, is caught and returned as null.
            null
        }
    }

    fun storeApplicantId(id: String) {
        AppPreferences.setFountainApplicantId(id, appContext)
    }

    fun saveState(state: SignUpState) {
        AppPreferences.setSignUpState(state, appContext)
    }

    fun saveDate(date: DateTime) {
        AppPreferences.setLastDocUploadStateCheck(date, appContext)
    }

    fun getState(): SignUpState? {
        return AppPreferences.getSignUpState(appContext)
    }

    fun getStoredValue(): String? {
        return AppPreferences.getFountainApplicantId(appContext)
    }

    fun getStoredDate(): DateTime? {
        return AppPreferences.getLastDocUploadStateCheck(appContext)
    }

    fun getPhoneNumber(): String? {
        // This is null until a sign-up state has been saved.
        return getState()?.phoneNumber
    }

    fun getFormattedPhone(): String {
        // With no saved phone number the formatter receives an empty string, so this method never
        // returns null.
        return PhoneNumberFormatter.formatForDisplay(getPhoneNumber() ?: "")
    }
}
