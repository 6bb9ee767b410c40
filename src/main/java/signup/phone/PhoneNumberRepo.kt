/*
 * Handles the phone step of sign-up: reads the saved number from the sign-up state, compares
 * numbers with the platform's PhoneNumberUtils, starts verification through DriverApi and saves a
 * new number.
 */
package signup.phone

import android.content.Context
import android.telephony.PhoneNumberUtils
import app.rest.DriverApi
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.request.VerifyPhoneNumberRequest
import us.cylevik.client.response.VerifyPhoneNumberResponse

class PhoneNumberRepo(private val apiServiceV1: DriverApi, private val context: Context) {

    /**
     * A getter, so each access reads the preferences again instead of caching.
     */
    private val signUpState get() = AppPreferences.instance.getSignUpState(context)

    fun getPhoneNumber() = signUpState?.phoneNumber

    fun arePhoneNumbersEqual(number1: String, number2: String): Boolean {
        return PhoneNumberUtils.compare(context, number1, number2)
    }

    suspend fun verifyPhoneNumber(number: String): VerifyPhoneNumberResponse {
        val request = VerifyPhoneNumberRequest(number)
        return apiServiceV1.startPhoneVerification(request)
    }

    /**
     * Replaces the whole sign-up state with a new one holding only this number and clears the
     * stored applicant id and session, so earlier sign-up progress is dropped.
     */
    fun savePhoneNumber(usNumber: String) {
        val newSignUpData = SignUpState().apply {
            phoneNumber = usNumber
        }
        AppPreferences.instance.apply {
            setSignUpState(newSignUpData, context)
            setFountainApplicantId(null, context)
            setSignUpSession(null, context)
        }
    }
}
