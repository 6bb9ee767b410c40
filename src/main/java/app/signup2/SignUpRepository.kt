/*
 * Sends sign-up analytics through the injected EventSink. The two submit methods report a screen
 * event carrying the phone number, zip code and current time as a UTC ISO 8601 string. The
 * remaining three send fixed events with no properties, one as a screen and two as tracks.
 */
package app.signup2

import analytics.EventSink
import org.joda.time.DateTime
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import app.analytics.events3.ConfirmDrivingZipCode
import app.analytics.events3.EnterZipCode
import app.analytics.events3.SignUpZipCode
import app.analytics.events3.TappedChangeZipCode
import app.analytics.events3.UseCurrentLocationTapped

class SignUpRepository(private val dispatcher: EventSink) {

    fun submitContactInfo(zipcode: String, mobilePhoneNumber: String?) {
        // Stamps the moment of the call; if formatting gives null, signUpDate is sent empty, and a
        // null phone number likewise becomes an empty string.
        val now = DateTime()
        val formattedDate = Iso8601UtcDateTypeAdapter.formatUtc(now) ?: ""

        dispatcher.sendScreen(
            SignUpZipCode(
                properties = mapOf(
                    "mobilePhoneNumber" to (mobilePhoneNumber ?: ""),
                    "zipCode" to zipcode,
                    "signUpDate" to formattedDate
                )
            )
        )
    }

    /**
     * Same payload as submitContactInfo, reported as a UseCurrentLocationTapped screen instead.
     */
    fun submitSignUpInfo(mobilePhoneNumber: String?, zipCode: String) {
        val now = DateTime()
        val formattedDate = Iso8601UtcDateTypeAdapter.formatUtc(now) ?: ""

        dispatcher.sendScreen(
            UseCurrentLocationTapped(
                properties = mapOf(
                    "mobilePhoneNumber" to (mobilePhoneNumber ?: ""),
                    "zipCode" to zipCode,
                    "signUpDate" to formattedDate
                )
            )
        )
    }

    fun sendPendingUpdate() {
        dispatcher.sendScreen(
            event = TappedChangeZipCode()
        )
    }

    fun sendDriverReady() {
        dispatcher.sendTrack(
            event = ConfirmDrivingZipCode()
        )
    }

    fun sendDriverDeactivate() {
        dispatcher.sendTrack(
            event = EnterZipCode()
        )
    }
}
