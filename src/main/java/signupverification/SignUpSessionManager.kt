/*
 * Saves the sign-up auth tokens from a phone verification response into AppPreferences, works out
 * how a stored session should be refreshed, and decides whether an error means access is
 * forbidden.
 */
package signupverification

import android.content.Context
import com.teltanix.driver.R
import com.teltanix.driver.signUp.commonModel.SignUpSession
import com.teltanix.driver.util.AppPreferences
import app.error.AppRuntimeException
import app.extensions2.getHttpStatusCode
import notification.mode.NotificationPriority
import org.joda.time.DateTime
import us.cylevik.client.response.VerifyPhoneNumberResponse
import java.net.HttpURLConnection

object SignUpSessionManager {

    fun saveSignUpSession(response: VerifyPhoneNumberResponse, context: Context) {
        val authToken = response.authToken
        val refreshToken = response.refreshToken
        val authTokenExpiration = response.authExpiresAt
        val refreshTokenExpiration = response.refreshExpiresAt
        // Both tokens must be non-blank and both expirations present; otherwise it throws with a
        // localized message before anything is saved.
        if (authToken == null || authToken.isBlank() || refreshToken == null || refreshToken.isBlank()
            || authTokenExpiration == null || refreshTokenExpiration == null
        ) {
            throw RuntimeException(context.getString(R.string.auth_token_error_message))
        }
        val signUpSession = SignUpSession(
            authToken, refreshToken, authTokenExpiration, refreshTokenExpiration
        )
        AppPreferences.setSignUpSession(signUpSession, context)
    }

    /**
     * A live auth token needs no refresh (NONE). An expired auth token with a live refresh token
     * allows SILENT refresh. A missing session or expiry, or both tokens expired, needs
     * USER_INITIATED. An expiry exactly at now counts as expired, because isAfter is strict.
     */
    fun getSessionRefreshType(session: SignUpSession?): NotificationPriority {
        if (session == null || session.authTokenExpiration == null) {
            return NotificationPriority.USER_INITIATED
        }
        val now = DateTime()
        return if (session.authTokenExpiration.isAfter(now)) {
            NotificationPriority.NONE
        } else if (!session.authTokenExpiration.isAfter(now) && session.refreshExpiration
                .isAfter(now)
        ) {
            NotificationPriority.SILENT
        } else {
            NotificationPriority.USER_INITIATED
        }
    }

    fun isForbidden(e: Throwable): Boolean {
        // Any AppRuntimeException counts as forbidden whatever its status; other errors count only
        // with HTTP 403.
        if (e is AppRuntimeException) {
            return true
        }
        val statusCode = e.getHttpStatusCode()
        return statusCode != null && statusCode == HttpURLConnection.HTTP_FORBIDDEN
    }
}
