package signup.verifystate

import android.content.Context
import app.rest.DriverApi
import com.teltanix.driver.signUp.commonModel.SignUpSession
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse

/**
 * Repository for sign-up verification data access operations.
 * Handles network requests for fetching uploaded documents and repository level access for sign up session
 *
 * @property apiV1 API client for making network requests
 * @property context Context used to read the stored sign-up session
 */
class VerifyStateRepo(
    private val apiV1: DriverApi,
    private val context: Context,
) {
    /**
     * Retrieves the stored sign-up session.
     *
     * @return The sign-up session, or null if no session exists
     */
    private val signUpSession: SignUpSession?
        get() = AppPreferences.getSignUpSession(context)
    /**
     * The session is read from preferences on every call, so the token follows the latest stored
     * session. It is null when no session is stored.
     */
    fun getSessionToken(): String? = signUpSession?.authToken
    /**
     * Fetches the list of documents uploaded by the applicant.
     * An exception raised by the request reaches the caller.
     *
     * @return [DocumentsResponse] containing the list of uploaded documents
     */
    suspend fun getUploadedDocuments(): DocumentsResponse? =
      // A missing token is sent as an empty string rather than skipping the request.
      apiV1.getDocuments(getSessionToken() ?: "")
}
