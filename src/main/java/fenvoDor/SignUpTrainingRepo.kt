/*
 * Wraps driver sign-up calls to DriverApi in the token-refresh decorator and sends the current
 * auth token with each request, or an empty string when there is none. shouldRequestSsn builds on
 * getFountainApplicant, so a null phone number means no request and a false result.
 */
package fenvoDor

import app.rest.DriverApi
import app.signup.tokenrefresh.TokenRefreshRepo
import us.cylevik.client.request.driverSignUp.BeginFountainTrainingRequest
import retrofit2.Response
import us.cylevik.client.response.driverSignUp.ApplicantResponse

class SignUpTrainingRepo(
    private val service: DriverApi,
    private val tokenRepo: TokenRefreshRepo
) {
    suspend fun shouldRequestSsn(usPhoneNumber: String?): Boolean {
        val applicant = getFountainApplicant(usPhoneNumber)
        // A null applicant and a null flag both give false.
        return applicant?.taxIdentifierNeeded == true
    }

    suspend fun beginTrainingCourse(): Response<Void?> = tokenRepo.tokenRefreshDecorator {
        service.beginFountainTraining(
            BeginFountainTrainingRequest(tokenRepo.getAuthToken().orEmpty())
        )
    }

    suspend fun getFountainApplicant(usPhoneNumber: String?): ApplicantResponse? {
        if (usPhoneNumber == null) return null
        return tokenRepo.tokenRefreshDecorator {
            service.getApplicant(usPhoneNumber, tokenRepo.getAuthToken().orEmpty())
        }
    }
}
