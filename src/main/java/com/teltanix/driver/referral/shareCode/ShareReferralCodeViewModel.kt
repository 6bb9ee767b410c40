/*
 * View model for the referral screen that builds the sign-up URL and referral message from the
 * repository's stored code, opens the qualifications page through the inherited web-view LiveData,
 * and sends email referrals in a coroutine. emailReferralState moves from ENTER_INPUT_PROGRESS to
 * SUCCESS, or back to ENTER_INPUT with an error dialog when the send throws. The busy check blocks
 * a second send while one is in progress. The name and email from a successful send are kept so
 * logShare can report them later.
 */
package com.teltanix.driver.referral.shareCode

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.referral.ReferralAnalytics
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.referral.shareCode.emailReferral.EmailReferralView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import referral.ReferralRepository
import us.cylevik.common.web.WebViewActivity

class ShareReferralCodeViewModel(
    application: Application,
    private val repo: ReferralRepository,
    val sAnalytics: ReferralAnalytics
) : ErrorHandlingViewModel(application) {

  private val shareUrlTemplate = "https://test-links.example/share?code=%s"

  private val signUpUrlTemplate = "https://links.example/e/sign-up?code=%s"

  private var name: String? = null
  private var email: String? = null

  init {
    sAnalytics.trackReferralTapped()
  }

  override fun isBusy(): Boolean =
    super.isBusy() || (emailReferralState.value == EmailReferralView.ViewState.ENTER_INPUT_PROGRESS)

  /**
   * With code "ABC" the %s is replaced, so the URL ends in code=ABC; when no code is stored it
   * ends in code= with nothing after it.
   */
  fun buildSignUpUrl(code: String = repo.getReferralCode() ?: "") = String.format(signUpUrlTemplate, code)

  fun buildReferralMessage(code: String = repo.getReferralCode() ?: ""): String {
    // The code is read once and passed to both the message and the URL, so the two always match.
    return repo.getFormattedString(R.string.referral_message, code, buildSignUpUrl(code))
  }

  fun logShare() {
    // Returns without tracking until a send has succeeded, because name and email are assigned
    // only in sendEmailReferral after the repository call.
    val referralName = name ?: return
    val referralEmail = email ?: return
    sAnalytics.trackReferralSent(referralEmail, referralName)
  }

  fun openQualifications() {
    mutableWebViewUi.value = WebViewActivity.UiModel(
        url = "https://help.example/caredriver-qualifications",
        title = getString2(R.string.cd_qualifications),
        false,
        false,
        true
    )
  }

  private val mutableState = MutableLiveData<EmailReferralView.ViewState>()
  val emailReferralState: LiveData<EmailReferralView.ViewState> = mutableState

  /**
   * Coroutine exception handler bound to this view model that returns the form to ENTER_INPUT and
   * posts an error dialog built from the thrown exception.
   */
  class ErrorHandler(key: CoroutineExceptionHandler.Key, private val model: ShareReferralCodeViewModel) :
      AbstractCoroutineContextElement(key), CoroutineExceptionHandler
  {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      model.mutableState.value = EmailReferralView.ViewState.ENTER_INPUT
      model.mutableDialog.value = model.createErrorDialog(exception)
    }
  }

  /**
   * Sends a referral email and updates the view state.
   */
  fun sendEmailReferral(name: String, email: String) {
    // isBusy is true while the state is ENTER_INPUT_PROGRESS, so repeated submits during a send
    // are dropped.
    if (isBusy()) return
    viewModelScope.launch(ErrorHandler(CoroutineExceptionHandler, this@ShareReferralCodeViewModel)) {
      mutableState.value = EmailReferralView.ViewState.ENTER_INPUT_PROGRESS

      // If this throws, the lines below are skipped and ErrorHandler resets the state and shows
      // the dialog.
      repo.sendReferralEmail(name, email)

      mutableState.value = EmailReferralView.ViewState.SUCCESS
      sAnalytics.trackReferralSubmitted(email, name)

      // Stored only after success, so logShare never reports a failed referral.
      this@ShareReferralCodeViewModel.email = email
      this@ShareReferralCodeViewModel.name = name
    }
  }
}
