package app.signup.stale

import com.teltanix.driver.util.AppLogger
import io.SignUpStateHelper
import org.joda.time.DateTime
import signup.verifystate.SignUpAnalytics

/**
 * Use case for determining if the local sign-up data is current, or has been reset.
 *
 * When the data is out of date, the use case clears the local sign-up data by calling `clearSignUpState`.
 */
class VerifyNotStaleUseCase(
    private val repo: VerifyNotStaleRepo,
    private val stateAnalytics: SignUpAnalytics,
) {

    /**
     * Minimum time in milliseconds between two status checks.
     */
    private val staleAfterMillis: Long = 10 * 60 * 60 * 1000L

    /**
     *
     * @param forceCheck When set to true, this method will contact the server regardless of when
     *      the last check was done.
     */
    suspend fun verifyApplicantNotStale(forceCheck: Boolean): ApplicantStatus {
        // forceCheck bypasses the token, state, resume and interval checks, but a missing phone
        // still skips the call.
        if (forceCheck || needsVerification()) {
            // The server cannot be asked without a phone number, so the applicant counts as active
            // and the check date is not updated.
            val phone = repo.getNormalizedPhone() ?: return ApplicantStatus.APPLICANT_ACTIVE
            val status = repo.verifyApplicantStatus(phone)
            // This is recorded even when the call returns null, so a failed check also waits out
            // the full interval.
            repo.setLastCheckDate(DateTime()) // Set last check date to now.
            // Only an explicit true counts as a reset; a null response or null flag keeps the
            // applicant active.
            if (status?.applicantDataReset == true) {
                stateAnalytics.trackApplicantDataReset("fountain_applicants/status")
                AppLogger.logSignUp("verifyApplicantNotStale() - applicantDataReset = true. Resetting data.")
                // Local data is cleared before STALE is returned, so callers already see the reset
                // state.
                repo.clearSignUpState()
                return ApplicantStatus.APPLICANT_STALE
            }
        }
        return ApplicantStatus.APPLICANT_ACTIVE
    }

    /**
     * Determines if now is a good time to check with the backend regarding applicant-not-stale. Once this
     * method returns true, a check should be made.
     *
     * The minimum time between checks is 10 hours.
     */
    private fun needsVerification() : Boolean {
        // We check for applicant status only if there's a saved token and sign-up state.
        val token = repo.savedToken ?: return false
        val state = repo.getSignUpState() ?: return false
        // No status check is made while the saved session for this token should be resumed.
        if (SignUpStateHelper.shouldResumeFountainSession(state, token)) {
            return false
        }
        val lastDate = repo.lastCheckDate
        // The interval is 10 * 60 * 60 * 1000 = 36,000,000 ms, so a check 9 h ago gives false and
        // one 10 h ago gives true. No earlier check also gives true.
        return lastDate == null || (System.currentTimeMillis() - lastDate.millis) >= staleAfterMillis
    }

}
