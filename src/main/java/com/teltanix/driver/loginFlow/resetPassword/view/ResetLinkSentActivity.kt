package com.teltanix.driver.loginFlow.resetPassword.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ResetLinkSentBinding
import app.extensions2.hide
import app.extensions2.lazyString
import app.extensions2.putExtraValue
import app.extensions2.show
import app.login.state.LoginState
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.signUp.container.SignUpContainerActivity
import dagger.hilt.android.AndroidEntryPoint
import us.cylevik.common.mvvm.BaseMvvmActivity

/**
 * This activity is shown after a reset link was requested on the reset password screen.
 *
 * What is shown here depends on the state of the account for the entered email address.
 * State = Active: The main button goes back to the previous screen to change the address.
 * State = Inactive: We tell the user that the account is not active and provide the option to
 * sign up.
 * State = Does not exist: We are informing the user that there is no account associated with the
 * entered email address. They can choose to go back to the previous screen to change the address or
 * they can immediately sign up for a new account.
 */
@AndroidEntryPoint
class ResetLinkSentActivity : Hilt_ResetLinkSentActivity<ErrorHandlingViewModel>() {

  private val binding by lazy(LazyThreadSafetyMode.NONE) { ResetLinkSentBinding.inflate(layoutInflater) }

  private val changeEmailLabel: String by lazyString(R.string.change_email)

  private val issueResettingSubject: String by lazyString(R.string.issue_resetting_subject)

  private val wontLoadSubject: String by lazyString(R.string.wont_load_application_subject)

  private val cantFindEmailSubject: String by lazyString(R.string.cant_find_email_subject)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    handleIntent()
  }

  /**
   * super finishes the activity first, so the overridden transition applies to the exit.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
  }

  private fun handleIntent() {
    // The email extra is required and throws if missing. createIntent always sets it.
    val accountEmail = intent.getStringExtra(ACCOUNT_EMAIL)!!
    // A missing status or any unrecognised status string falls through to the default state.
    val accountState = intent.getStringExtra(ACCOUNT_STATUS) ?: ACCOUNT_ACTIVE

    binding.backButton.setOnClickListener { onBackClick(it) }

    if (accountState == ACCOUNT_INACTIVE) {
      showAccountNotActive(accountEmail)
    } else if (accountState == ACCOUNT_NOT_FOUND) {
      showAccountNotFound()
    } else {
      showDefaultState()
    }
  }

  /**
   * The default state keeps the layout's header and sub-header. The change-email result is
   * returned to the caller.
   */
  private fun showDefaultState() {
    binding.mainButton.text = changeEmailLabel
    binding.mainButton.setOnClickListener { onChangeEmailClick(it) }
    binding.secondaryButton.setOnClickListener { onSignUpClick(it) }
    binding.contactInfo.setEmailSubject(issueResettingSubject)
  }

  /**
   * The sign-up button is shown explicitly only here. Both buttons keep separate handlers from the
   * default state even though they do the same things.
   */
  private fun showAccountNotFound() {
    binding.secondaryButton.show()
    binding.mainButton.text = changeEmailLabel
    binding.mainButton.setOnClickListener { onDoesNotExistChangeEmailClick(it) }
    binding.secondaryButton.setOnClickListener { onDoesNotExistSignUpClick(it) }
    binding.contactInfo.setEmailSubject(cantFindEmailSubject)
  }

  /**
   * The main button keeps its layout label here and opens sign-up instead of returning a result.
   */
  private fun showAccountNotActive(accountEmail: String) {
    binding.header.text = getString(R.string.account_not_active, accountEmail)
    binding.subHeader.hide()
    binding.mainButton.setOnClickListener { onNotActiveSignUpClick(it) }
    binding.contactInfo.setEmailSubject(wontLoadSubject)
  }

  private fun onBackClick(v: View) = onBackPressed()

  private fun onChangeEmailClick(v: View) = returnChangeEmailRequested()

  private fun onSignUpClick(v: View) = openSignUp()

  private fun onNotActiveSignUpClick(v: View) = openSignUp()

  private fun onDoesNotExistChangeEmailClick(v: View) = returnChangeEmailRequested()

  private fun onDoesNotExistSignUpClick(v: View) = openSignUp()

  /**
   * Sets RESULT_OK with a "change_email_requested" flag. The launching screen forwards it to its
   * own caller.
   */
  private fun returnChangeEmailRequested() {
    setResult(
      Activity.RESULT_OK,
      Intent().putExtraValue("change_email_requested", true)
    )
    finish()
  }

  /**
   * Sign-up is started on top without finishing this screen, so back returns here.
   */
  private fun openSignUp() =
    startActivity(Intent(applicationContext, SignUpContainerActivity::class.java))

  override fun createViewModel() = ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)

  companion object {
    const val ACCOUNT_EMAIL = "Account email"

    const val ACCOUNT_STATUS = "Account status"
    const val ACCOUNT_INACTIVE = "Account not active"
    const val ACCOUNT_NOT_FOUND = "Account does not exist"
    const val ACCOUNT_ACTIVE = "Account active"

    // Every LoginState other than DRIVER_NOT_ACTIVE and DRIVER_NOT_FOUND, including LOGIN, maps to
    // the active state.
    fun createIntent(context: Context, accountEmail: String, flowState: LoginState): Intent {
      val state = when (flowState) {
        LoginState.DRIVER_NOT_ACTIVE -> ACCOUNT_INACTIVE
        LoginState.DRIVER_NOT_FOUND -> ACCOUNT_NOT_FOUND
        else -> ACCOUNT_ACTIVE
      }

      return Intent(context, ResetLinkSentActivity::class.java)
        .apply {
          putExtra(ACCOUNT_EMAIL, accountEmail)
          putExtra(ACCOUNT_STATUS, state)
        }
    }
  }
}
