/*
 * Sends one applicant document upload to DriverApi inside tokenRepo.tokenRefreshDecorator. The
 * applicant id and auth token are read through getters while the request is built. The API
 * response is returned as it is, and this class catches no exceptions.
 */
package com.teltanix.driver.documentUpload.useCase.uploadDocApplicant

import android.content.Context
import app.rest.DriverApi
import app.signup.tokenrefresh.TokenRefreshRepo
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.request.driverSignUp.documents.UploadApplicantDocumentImageRequest
import us.cylevik.client.response.driverSignUp.documents.ApplicantDocumentStatusResponse

/** Uploads applicant documents through the V2 document image upload API. */
class UploadApplicantDocRepo(
    private val tokenRepo: TokenRefreshRepo,
    private val context: Context,
    private val api: DriverApi,
) {

    /**
     * Read from AppPreferences on each access rather than stored, so a value saved after this repo
     * was built is still used.
     */
    private val deviceId: String?
        get() = AppPreferences.getFountainApplicantId(context)

    private val authToken: String?
        get() = tokenRepo.getAuthToken()

    suspend fun uploadDocument(
        backendDocumentKey: String,
        files: List<Base64EncodedFile>,
    ): ApplicantDocumentStatusResponse {
        // The request is built inside the block so it picks up the current token
        return tokenRepo.tokenRefreshDecorator {
            // A null applicant id or token is sent as an empty string instead of stopping the
            // upload.
            api.uploadDocumentImageV2(
                UploadApplicantDocumentImageRequest(
                    deviceId ?: "",
                    backendDocumentKey,
                    files,
                    authToken ?: "",
                )
            )
        }
    }
}
