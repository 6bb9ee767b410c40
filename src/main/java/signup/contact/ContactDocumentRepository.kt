/*
 * Sends driver support messages through DriverApi, wrapping each call in the token-refresh
 * decorator, and looks up resource strings.
 */
package signup.contact

import app.driver.profile2.ResourceFormatter
import app.rest.DriverApi
import app.signup.tokenrefresh.TokenRefreshRepo
import retrofit2.Response
import us.cylevik.client.request.driverSignUp.ContactDriverSupportRequest

class ContactDocumentRepository constructor(
        private val service: DriverApi,
        private val resDataSource: ResourceFormatter,
        private val tokenRepo: TokenRefreshRepo) {


    suspend fun sendDriverSupportEmail(subject: String, message: String): Response<Void?> {
        return tokenRepo.tokenRefreshDecorator {
            // The token is read inside the block, so it is whatever the repo holds when the block
            // runs; a null token becomes an empty string.
            val authenticationToken: String = tokenRepo.getAuthToken() ?: ""

            val body = ContactDriverSupportRequest(subject = subject, message = message, authToken = authenticationToken)
            service.contactDriverSupport(body)
        }
    }

    fun getString(resId: Int): String = resDataSource.getString(resId)
}
