/*
 * Gathers the driver sign-up data paths: createApplication turns a SignUpState into a sign-up
 * request, getApplicant and getUploadedDocuments call the API with stored tokens, and the
 * remaining methods read or write local preferences or the terms repository. Several getters read
 * exactly the key that a differently named setter writes, so those pairs must be changed together.
 */
package app.signup.storage

import android.content.Context
import app.rest.DriverApi
import app.signup.documents2.DocumentStatusCache
import app.signup.tokenrefresh.TokenRefreshRepo
import app.terms.TermsRepo
import com.teltanix.driver.signUp.commonModel.SignUpSession
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import extensions.toJsonString
import mp.toApiAvailability
import mp.toApiReferrerSource
import mq.toApiDriverExperience
import org.joda.time.DateTime
import us.cylevik.client.request.driverSignUp.SignUpRequest
import us.cylevik.client.response.TermsResponse
import us.cylevik.client.response.driverSignUp.ApplicantResponse
import us.cylevik.client.response.driverSignUp.SignUpResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse

class SignUpRepo(
    private val prefsDataSource: SignUpStateStore,
    private val insecurePrefs: DriverPreferences,
    private val apiServiceV1: DriverApi,
    private val context: Context,
    private val tokenRepo: TokenRefreshRepo,
    private val termsRepo: TermsRepo,
) {
    suspend fun createApplication(state : SignUpState): SignUpResponse? {
        // Without availability no request is built and null is returned, so the API is not called.
        val availability = state.availability?.toApiAvailability() ?: return null
        // Missing contact fields become empty strings and missing experience an empty list; if
        // terms were never accepted, the current time and version "2.0" are sent.
        val data = SignUpRequest(
            phoneNumber = state.phoneNumber ?: "",
            zipcode = state.zipcode ?: "",
            firstName = state.firstName ?: "",
            lastName = state.lastName ?: "",
            email = state.email ?: "",
            referrerSource = state.referrerSource?.toApiReferrerSource(),
            referral = state.referralCode,
            availability = availability,
            experience = state.experience?.map { it.toApiDriverExperience() } ?: emptyList(),
            acceptedTermsAt = state.termsAcceptedAt ?: DateTime(),
            acceptedTermsVersion = state.termsAcceptedVersion ?: "2.0"
        )

        AppLogger.logSignUp("createFountainApplication() request = ${data.toJsonString()}")
        val response = apiServiceV1.signUpApplicant(data)
        return response
    }
    suspend fun getApplicant(phoneNumber: String): ApplicantResponse? {
        return try {
                // A missing session token is sent as an empty string; any exception, including a
                // failed call, yields null.
                val accessToken = getSessionToken() ?: ""
                apiServiceV1.getApplicant(phoneNumber,accessToken)
            }
        catch (e: Exception) {
                null
            }
    }

    suspend fun getUploadedDocuments(): DocumentsResponse? {
        // Documents are fetched only when the cache is stale, and the fetch runs inside
        // tokenRefreshDecorator; the result is always read back from the cache, not taken from the
        // call.
        if (!DocumentStatusCache.isFresh()) {
            tokenRepo.tokenRefreshDecorator {
                DocumentStatusCache.store(apiServiceV1.getDocuments(tokenRepo.getAuthToken() ?: ""))
            }
        }
        return DocumentStatusCache.getCachedDocuments()
    }
    fun storeDriverId(id: String) = AppPreferences.setFountainApplicantId(id, context)

    fun saveState(state: SignUpState) = prefsDataSource.saveSignUpState(state)

    fun saveTermsVersion(version: String) = insecurePrefs.setAcceptedTermsOfServiceVersion(version)

    /**
     * Stored under the last-doc-upload-state-check preference, which getTermsAcceptedAt reads
     * back.
     */
    fun saveTermsAcceptedAt(date: DateTime) = AppPreferences.setLastDocUploadStateCheck(date, context)

    private fun getSessionToken(): String? {
        val session = loadSession()
        return session?.authToken
    }

    private fun loadSession(): SignUpSession? = AppPreferences.getSignUpSession(context)

    /**
     * Reads the same flag that setOptedIn writes.
     */
    fun isSignUpAvailable(): Boolean = AppPreferences.isDidSanitizeInAppDocUpload(context)

    /**
     * Returns the applicant ID that storeDriverId saved.
     */
    fun getSavedEmail(): String? = AppPreferences.getFountainApplicantId(context)

    fun getSignUpState(): SignUpState? = prefsDataSource.loadSignUpState()

    fun getTermsAcceptedAt(): DateTime? = AppPreferences.getLastDocUploadStateCheck(context)

    fun setOptedIn(optedIn: Boolean) = AppPreferences.setDidSanitizeInAppDocUpload(optedIn, context)

    suspend fun getTerms(): TermsResponse? = termsRepo.getTerms()
}
