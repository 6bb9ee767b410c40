/*
 * Turns location-alert sign-ups into analytics screen events sent through an EventSink. It reads
 * the phone number and a fallback zip code from the sign-up state saved in AppPreferences. The
 * view model calls submitAlertSignUp only after it has validated the email.
 */
package com.teltanix.driver.signUp.signUpForAlerts

import android.content.Context
import analytics.EventSink
import app.analytics.events3.SignUpForLocationAlertsEvent
import app.analytics.events3.SignedUpForLocationAlerts
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppPreferences
import org.joda.time.DateTime

class AlertSubscriptionRepository(
  private val dispatcher: EventSink, private val context: Context) {

  /**
   * Submit email for alerts.
   */
  fun submitAlertSignUp(email: String, zipCode: String?) {
    // Returns without sending anything when no sign-up state is saved, or when the saved state has
    // no phone number.
    val signUpState: SignUpState = AppPreferences.getSignUpState(context) ?: return
    val mobilePhoneNumber = signUpState.phoneNumber ?: return
    // The zip code argument comes first, then the saved zip code, and an empty string otherwise.
    val zipCodePlaceholder = zipCode ?: signUpState.zipcode ?: ""

    dispatcher.sendScreen(
      SignedUpForLocationAlerts(
        mutableMapOf(
          "email" to email,
          "mobilePhoneNumber" to mobilePhoneNumber,
          "zipCode" to zipCodePlaceholder,
          "signUpDate" to (Iso8601UtcDateTypeAdapter.formatUtc(DateTime()) ?: "")
        )
      )
    )
  }

  /**
   * Sends the location alerts sign-up tracking event.
   */
  fun reset() {
    dispatcher.sendTrack(SignUpForLocationAlertsEvent())
  }
}
