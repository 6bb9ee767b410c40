/*
 * Turns sign-up form state into string property maps and sends them as analytics events through
 * EventSink, or through HSDDriverApplication.identifyDriver when sign-up completes. Two builders
 * share the work: a full set with name, contact, location, referral and referrer source, and a
 * smaller email, zip and phone set. Each builder stamps signUpDate with the current UTC time when
 * it is called, so separate events carry separate timestamps. Missing state fields become empty
 * strings instead of being dropped.
 */
package mo

import android.content.Context
import app.analytics.events3.Contact
import app.analytics.events3.Lead
import app.analytics.events3.Mql
import app.analytics.events3.TappedSignUpEmailEvent
import app.analytics.events3.TappedSubmitBasicInfoEvent
import app.analytics4.AnalyticsUtil
import app.referral.events.ApplicantReferralCodeSubmitted
import analytics.EventSink
import com.teltanix.driver.HSDDriverApplication
import mp.localizeReferrerSource
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.DriverPreferences
import org.joda.time.DateTime
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter

class SignUpAnalytics(
    private val dispatcher: EventSink,
    private val context: Context,
    private val insecurePrefs: DriverPreferences
) {
    /**
     * Sends phoneNumber under both the mobilePhoneNumber and phoneNumber keys. The map is mutable
     * so that the optional hdyhau and referral entries can be added afterwards.
     */
    private fun buildSignUpProperties(state: SignUpState): MutableMap<String, String> {
        val commonProps: MutableMap<String, String> = mutableMapOf(
            "firstName" to state.firstName.orEmpty(),
            "lastName" to state.lastName.orEmpty(),
            "email" to state.email.orEmpty(),
            "mobilePhoneNumber" to state.phoneNumber.orEmpty(),
            "phoneNumber" to state.phoneNumber.orEmpty(),
            "state" to state.state.orEmpty(),
            "city" to state.city.orEmpty(),
            "zipCode" to state.zipcode.orEmpty(),
            "signUpDate" to Iso8601UtcDateTypeAdapter.formatUtc(DateTime()).orEmpty(),
        )

        // hdyhau is added only when a referrer source is set and localizes to a non-null value;
        // otherwise the key is absent.
        state.referrerSource?.let { it.localizeReferrerSource(context) }?.let {
            commonProps["hdyhau"] = it
        }

        // The referral key is left out, not blanked, when referralCode is null.
        state.referralCode?.let { commonProps["referral"] = it }

        return commonProps
    }

    /**
     * Smaller set shared by the start, viewed and MQL events; signUpDate is again stamped at call
     * time.
     */
    private fun buildBasicProperties(state: SignUpState): Map<String, String> {
        return mapOf(
            "email" to state.email.orEmpty(),
            "zipCode" to state.zipcode.orEmpty(),
            "mobilePhoneNumber" to state.phoneNumber.orEmpty(),
            "signUpDate" to Iso8601UtcDateTypeAdapter.formatUtc(DateTime()).orEmpty()
        )

    }

    fun trackSignUpStarted(state: SignUpState) {
        val signInStartedParams: Map<String, String> = buildBasicProperties(state)
        dispatcher.sendScreen(Contact(signInStartedParams))
    }

    /**
     * Sends the full property set to identifyDriver with no organization override, not through the
     * dispatcher.
     */
    fun trackSignUpCompleted(state: SignUpState) {
        val signUpCompleteParams: Map<String, String> = buildSignUpProperties(state)
        HSDDriverApplication.identifyDriver(
            signUpCompleteParams,
            overrideOrganizationId = null,
            context
        )
    }

    fun trackSignUpViewed(state: SignUpState) {
        val signInAbandonedParams: Map<String, String> = buildBasicProperties(state)
        dispatcher.sendScreen(Lead(signInAbandonedParams))
    }

    /**
     * aaid is added only when getAdvertisingId returns an id; otherwise the Mql event carries just
     * the four basic keys.
     */
    suspend fun mqlStage(state: SignUpState) {
        val mqlProperties = buildBasicProperties(state).toMutableMap()

        // Add advertising ID if available
        AnalyticsUtil.getAdvertisingId(context)?.let { advertisingId ->
            mqlProperties["aaid"] = advertisingId
        }

        dispatcher.sendScreen(Mql(mqlProperties))
    }

    /**
     * The submitted code is trimmed of surrounding whitespace, while the code cached in
     * DriverPreferences is sent as stored under cachedReferralCode, and only when present.
     */
    fun trackReferralCodeSubmitted(state: SignUpState, referralCode: String) {
        val properties = mutableMapOf<String, String>(
            "email" to state.email.orEmpty(),
            "submittedReferralCode" to referralCode.trim(),
        )

        // Add the cached referral code if available
        insecurePrefs.getSignUpReferredByCode()?.let { cachedCode ->
            properties["cachedReferralCode"] = cachedCode
        }

        dispatcher.sendScreen(ApplicantReferralCodeSubmitted(properties))
    }

    /**
     * Sends only email and the current UTC signUpDate, not the zip or phone keys.
     */
    fun trackEmailSubmitted(state: SignUpState) {
        val properties = mutableMapOf<String, String>(
            "email" to state.email.orEmpty(),
            "signUpDate" to Iso8601UtcDateTypeAdapter.formatUtc(DateTime()).orEmpty()
        )

        dispatcher.sendScreen(TappedSignUpEmailEvent(properties))
    }

    /**
     * Uses the same full property set as trackSignUpCompleted but sends it as a dispatcher event
     * with its own fresh signUpDate.
     */
    fun trackSignUpFinished(state: SignUpState) {
        val signUpFinishedParams: Map<String, String> = buildSignUpProperties(state)
        dispatcher.sendScreen(TappedSubmitBasicInfoEvent(signUpFinishedParams))
    }
}
