/*
 * Starts phone verification by sending the number to DriverApi wrapped in a
 * VerifyPhoneNumberRequest. It also saves an applicant ID to AppPreferences using the held
 * Context.
 */
package verification

import android.content.Context
import app.rest.DriverApi
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.request.VerifyPhoneNumberRequest
import us.cylevik.client.response.VerifyPhoneNumberResponse

class PhoneVerifier(
    private val apiServiceV1: DriverApi,
    private val context: Context
) {
    /**
     * Nothing catches errors here, so any exception from the API call reaches the caller.
     */
    suspend fun verifyPhoneNumber(number: String): VerifyPhoneNumberResponse = apiServiceV1.startPhoneVerification(
        VerifyPhoneNumberRequest(number)
    )

    /**
     * Stores the given applicant ID in [AppPreferences].
     */
    fun showMessage(id: String) {
        AppPreferences.instance.setFountainApplicantId(id, context)
    }
}
