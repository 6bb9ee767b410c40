/*
 * Validates an email typed on the location-alerts screen and passes valid ones to
 * AlertSubscriptionRepository. It then publishes an AlertFeedback through LiveData for the screen
 * to observe. Screen-view tracking uses the app-wide analytics sink rather than the repository's
 * dispatcher.
 */
package com.teltanix.driver.signUp.signUpForAlerts

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.events3.ShareSignUpInvite
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import extensions.driverApp

class SignUpForAlertsViewModel(application: Application, private val alertAnalytics: AlertSubscriptionRepository)
  : ErrorHandlingViewModel(application) {

  /**
   * ViewModel state
   */
  private val uiState: MutableLiveData<AlertFeedback> = MutableLiveData()

  private fun isValidEmail(email: CharSequence): Boolean {
    val temp = email.trim()
    // Trimming here as well means untrimmed callers get the same answer. Blank input fails before
    // the email pattern is checked.
    return temp.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(temp).matches()
  }
  /**
   * Track page view for Sign Up For Alerts.
   */
  fun trackScreenView() = driverApp.analytics.sendScreen(
    ShareSignUpInvite(
      mapOf("screenShared" to "Sign Up For Location Alerts")
    )
  )

  /**
   * Submit email address if it is valid.
   */
  fun submitEmail(email: String, zipCode: String?) {
    // The trimmed email is both checked and passed on.
    if (isValidEmail(email.trim())) {
      alertAnalytics.submitAlertSignUp(email.trim(), zipCode)
      // LiveData.value may only be set on the main thread, so submitEmail must be called from it.
      uiState.value = AlertFeedback(text = R.string.submitted_exclaim, color = R.color.mine_shaft)
    } else {
      uiState.value = AlertFeedback(text = R.string.invalid_email_format, color = R.color.red_orange)
    }
  }

  fun getAlertAnalytics() = alertAnalytics

  fun getUiState(): LiveData<AlertFeedback> = uiState
}
