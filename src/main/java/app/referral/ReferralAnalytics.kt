/*
 * Sends referral analytics events through the EventSink. Each event carries the current driver's
 * slug and email, read from DriverHomeInfo at call time, and the send and submit events also carry
 * referral details. When no driver is stored, every driver-derived field falls back to an empty
 * string.
 */
package app.referral

import analytics.EventSink
import app.driver.profile2.DriverHomeInfo
import app.referral.events.FollowUpButtonPressed
import app.referral.events.InvitationPopover
import app.referral.events.InvitationSent
import app.referral.events.ReferralShareButtonTapped
import app.referral.events.ReferralShareSheetOpened
import us.cylevik.client.data.User

class ReferralAnalytics(
    private val dispatcher: EventSink,
    private val prefs: DriverHomeInfo
) {

    fun trackReferralSent(referredEmail: String, referredName: String) {
        // Reads the driver once, so every field in this event comes from the same User.
        val driver: User? = prefs.getDriver()
        val tripEventMap = mapOf(
            "velvaVex" to (driver?.slug ?: ""),
            "email" to (driver?.email ?: ""),
            "referredPersonEmail" to referredEmail,
            "referredPersonFirstName" to referredName,
            "referringPersonFirstName" to (driver?.firstName ?: "")
        )
        dispatcher.sendScreen(FollowUpButtonPressed(tripEventMap))
    }

    fun trackReferralSubmitted(referredEmail: String, referredName: String) {
        val driver: User? = prefs.getDriver()
        val tripEventMap = mapOf(
            "velvaVex" to (driver?.slug ?: ""),
            "email" to (driver?.email ?: ""),
            "referredPersonEmail" to referredEmail.trim(),
            "referredPersonFirstName" to referredName.trim(),
            "referringPersonFirstName" to (driver?.firstName ?: "")
        )
        dispatcher.sendScreen(InvitationSent(tripEventMap))
    }

    fun trackReferralViewed() {
        // Calls getDriver separately for each field, so the two values could come from different
        // reads.
        val tripEventMap = mapOf(
            "velvaVex" to (prefs.getDriver()?.slug ?: ""),
            "email" to (prefs.getDriver()?.email ?: "")
        )
        dispatcher.sendScreen(ReferralShareButtonTapped(tripEventMap))
        // Both events share the same map, so one call records two events.
        dispatcher.sendScreen(ReferralShareSheetOpened(tripEventMap))
    }

    fun trackReferralTapped() {
        val tripEventMap = mapOf(
            "velvaVex" to (prefs.getDriver()?.slug ?: ""),
            "email" to (prefs.getDriver()?.email ?: ""),
        )
        // Goes through sendTrack, the only method here that does not use sendScreen.
        dispatcher.sendTrack(InvitationPopover(tripEventMap))
    }
}
