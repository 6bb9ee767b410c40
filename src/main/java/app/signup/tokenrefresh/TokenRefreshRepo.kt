/*
 * Wraps API calls so the stored sign-up session's refresh type is checked before each one. SILENT
 * refreshes the tokens and saves the new session, USER_INITIATED throws, and any other type lets
 * the call run unchanged. The session is read from AppPreferences each time, so the saved refresh
 * is what later calls and getAuthToken see.
 */
package app.signup.tokenrefresh

import android.content.Context
import app.error.AppRuntimeException
import app.rest.DriverApi
import com.teltanix.driver.signUp.commonModel.SignUpSession
import com.teltanix.driver.util.AppPreferences
import notification.mode.NotificationPriority
import signupverification.SignUpSessionManager
import us.cylevik.client.request.driverSignUp.TokenRefreshRequest

class TokenRefreshRepo (
    private val context: Context,
    private val apiService: DriverApi,
) {

    /**
     * apiCall runs only after refreshIfSilent returns, so it sees any new session. If
     * refreshIfSilent throws, apiCall is skipped and the exception reaches the caller.
     */
    suspend fun <T> tokenRefreshDecorator(apiCall: suspend () -> T): T {
        refreshIfSilent()
        return apiCall()
    }
    private suspend fun refreshIfSilent() {
        val priority = SignUpSessionManager.getSessionRefreshType(session = currentSession())
        when (priority) {
            NotificationPriority.SILENT ->
                silentRefresh()

            NotificationPriority.USER_INITIATED ->
                throw AppRuntimeException()

            else -> { /* no-op */ }
        }
    }

    private suspend fun silentRefresh() {
        val applicantId = AppPreferences.instance.getFountainApplicantId(context = context)
        val refreshToken = currentSession()?.refreshToken

        // A null refresh token, applicant id, response or response field fails one of the "!!"
        // checks. That failure, like an API error, is caught below and thrown again as
        // AppRuntimeException.
        try {
            val response = apiService.refreshApplicantToken(
                tokenRefreshRequest = TokenRefreshRequest(
                    refreshToken = refreshToken!!,
                    fountainId = applicantId!!,
                ),
            )!!
            val signUpSession = SignUpSession(
                authToken = response.authToken!!,
                refreshToken = response.refreshToken!!,
                authTokenExpiration = response.authExpiresAt!!,
                refreshExpiration = response.refreshExpiresAt!!
            )
            // Runs only after all four fields are non-null, so an incomplete response leaves the
            // stored session as it was.
            AppPreferences.instance.setSignUpSession(
                value = signUpSession,
                context = context)
        } catch (e: Exception) {
            throw AppRuntimeException()
        }
    }

    private fun currentSession(): SignUpSession? {
        return AppPreferences.instance.getSignUpSession(context = context)
    }

    /**
     * Reads the stored session on each call, so it reflects the latest refresh and returns null
     * when no session is saved.
     */
    fun getAuthToken(): String? {
        return currentSession()?.authToken
    }
}
