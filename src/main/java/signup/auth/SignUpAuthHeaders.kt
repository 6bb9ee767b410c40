/*
 * Builds request body parameters and auth headers, chosen by account stage. An applicant in
 * progress uses the applicant id and the sign-up session from AppPreferences. An approved driver
 * uses the driver slug and the session in SessionStore. The when expressions have no else, so
 * every AccountStage value needs a branch.
 */
package signup.auth

import android.content.Context
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.util.SessionStore

internal object SignUpAuthHeaders {

    fun buildBodyParams(
        accountStage: AccountStage,
        context: Context): Map<String, Any> = when (accountStage) {
        AccountStage.APPLICATION_IN_PROGRESS -> applicantParams(context)
        AccountStage.APPROVED_CARE_DRIVER -> driverParams(context)
    }

    fun buildAuthHeaders(
        accountStage: AccountStage,
        context: Context): Map<String, String> = when (accountStage) {
        AccountStage.APPLICATION_IN_PROGRESS -> signUpAuthHeaders(context)
        AccountStage.APPROVED_CARE_DRIVER -> mainAppAuthHeaders(context)
    }

    /**
     * A missing or unreadable slug gives an empty user_identifier, not an error, and
     * applicantParams does the same for applicant_id.
     */
    private fun driverParams(context: Context): Map<String, String> {
        val driverIdentifier = getDriverIdentifier(context)
        return mapOf(
            "user_identifier" to (driverIdentifier ?: ""),
            "user_type" to "driver"
        )
    }

    private fun applicantParams(context: Context): Map<String, String> {
        val applicantId = getApplicantId(context)
        return mapOf(
            "applicant_id" to (applicantId ?: ""),
            "user_type" to "applicant"
        )
    }

    private fun mainAppAuthHeaders(context: Context): Map<String, String> {
        // Each !! throws if there is no session or it lacks a token or email, so this stage needs
        // a stored login.
        val session = SessionStore.getSession(context)!!
        return mapOf(
            "X-Auth-Token" to session.authToken!!,
            "X-Auth-Email" to session.authEmail!!,
            "X-Auth-Type" to "driver"
        )
    }

    private fun signUpAuthHeaders(context: Context): Map<String, String> {
        // A missing sign-up session or state leaves the token or email value empty instead of
        // failing.
        return mapOf(
            "X-Auth-Token" to (AppPreferences.getSignUpSession(context)?.authToken ?: ""),
            "X-Auth-Email" to (AppPreferences.getSignUpState(context)?.email ?: ""),
            "X-Auth-Type" to "",
        )
    }

    /**
     * Any Throwable from the preference read is caught and returned as null.
     */
    private fun getApplicantId(context: Context): String? {
        return try {
            AppPreferences.getFountainApplicantId(context)
        } catch (t: Throwable) {
            null
        }
    }

    private fun getDriverIdentifier(context: Context): String? {
        return try {
            AppPreferences.getDriverSlug(context)
        } catch (t: Throwable) {
            null
        }
    }
}
