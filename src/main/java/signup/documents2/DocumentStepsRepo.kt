/*
 * Keeps sign-up state and an applicant id in AppPreferences and fetches applicant data from
 * DriverApi. getFountainApplicant runs the request inside tokenRepo's refresh decorator, passing
 * the current auth token or an empty string when there is none. openDocument stores the id that
 * getDeviceId later returns.
 */
package signup.documents2

import android.content.Context
import app.driver.profile2.ResourceFormatter
import app.rest.DriverApi
import app.signup.tokenrefresh.TokenRefreshRepo
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.response.driverSignUp.ApplicantResponse

class DocumentStepsRepo(
    private val service: DriverApi,
    private val tokenRepo: TokenRefreshRepo,
    private val res: ResourceFormatter,
    private val context: Context,
) {
    fun isUsingDocumentUploadFlow(): Boolean {
        val state = getSignUpState()
        // False when no sign-up state has been saved.
        return state != null && state.useDocumentUploadFlow
    }

    fun getDeviceId(): String? = AppPreferences.instance.getFountainApplicantId(context)

    /**
     * Writes go through setSignUpState, while reads use getSignUpState.
     */
    fun saveSignUpState(state: SignUpState) {
        AppPreferences.instance.setSignUpState(state, context)
    }

    fun getSignUpState() = AppPreferences.instance.getSignUpState(context)

    suspend fun getFountainApplicant(applicantId: String): ApplicantResponse {
        return tokenRepo.tokenRefreshDecorator {
            // The token is read inside the block given to the decorator, not before it.
            service.getApplicant(applicantId, tokenRepo.getAuthToken().orEmpty())
        }
    }

    fun openDocument(id: String) {
        AppPreferences.instance.setFountainApplicantId(id, context = context)
    }
}
