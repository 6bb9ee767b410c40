/*
 * Lets the user enter an email and request a password reset link. Text edits toggle the continue
 * button and ask the view model to validate. A click hides the keyboard and passes the text to
 * checkFlowForEmail. Observed LiveData then drive the screen: they show the error text, swap the
 * button label for the progress bar, and either call resetPassword or open ResetLinkSentActivity
 * for a result. When that screen returns, its result is forwarded and this activity finishes.
 */
package com.teltanix.driver.loginFlow.resetPassword.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ResetPasswordBinding
import app.extensions2.hide
import app.extensions2.hideKeyboard
import app.extensions2.isBlankText
import app.extensions2.show
import app.extensions2.showIf
import app.login.state.LoginState
import app.resetpassword.ResetPasswordViewModel
import com.teltanix.driver.R
import us.cylevik.common.mvvm.BaseMvvmActivity

/**
 * Lets the user request a password reset link for an email address and then
 * opens [ResetLinkSentActivity] for the resulting account state.
 */
class ResetPasswordActivity : BaseMvvmActivity<ResetPasswordViewModel>() {

  private val binding by lazy(LazyThreadSafetyMode.NONE) { ResetPasswordBinding.inflate(layoutInflater) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
    setContentView(binding.root)
    setupListeners()

    // setupListeners has already run, so setText fires the TextWatcher. The prefilled email is
    // therefore validated and enables the button like typed text. The selection puts the cursor
    // after the text.
    intent.getStringExtra(EMAIL)
      ?.let {
        binding.emailEditText.setText(it)
        binding.emailEditText.setSelection(it.length)
      }
  }

  override fun createViewModel() = ViewModelProvider(this).get(ResetPasswordViewModel::class.java)

  override fun observeViewModel() {
    super.observeViewModel()
    viewModel.getEmailError()
      .observe(this) {
        if (it.isBlankText()) {
          binding.errorMessage.hide()
        } else {
          binding.errorMessage.text = it
          binding.errorMessage.show()
        }
      }
    viewModel.successLiveData
      .observe(this) { launchResetLinkSent(LoginState.LOGIN) }
    viewModel.busy2
      .observe(this) { setLoading(it!!) }
    viewModel.flowStageLiveData
      .observe(this) { handleFlowState(it!!) }
  }

  /**
   * Any result from the link-sent screen finishes this screen, even a back press there, which
   * arrives with null data. When data is present, for example change_email_requested from
   * ResetLinkSentActivity, it is forwarded with the same resultCode.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == RESET_LINK_SENT_REQUEST_CODE) {
      data?.let { setResult(resultCode, data) }
      finish()
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
  }

  private fun setLoading(loading: Boolean) {
    binding.progressBar.showIf(loading)
    if (loading) {
      // The label is cleared while loading so only the progress bar shows. The send_me_a_link text
      // comes back when loading ends.
      binding.continueButton.text = ""
    } else {
      binding.continueButton.setText(R.string.send_me_a_link)
    }
  }

  private fun handleFlowState(flowState: LoginState) {
    // LOGIN starts the actual reset through the view model. Any other state opens the link-sent
    // screen, where createIntent maps DRIVER_NOT_ACTIVE and DRIVER_NOT_FOUND to their account
    // states and everything else to active.
    if (flowState == LoginState.LOGIN) {
      navigateToLogin()
    } else {
      launchResetLinkSent(flowState)
    }
  }

  private fun launchResetLinkSent(loginState: LoginState) {
    // A missing email becomes an empty string because ResetLinkSentActivity reads the email extra
    // with a non-null assertion.
    val email = viewModel.email ?: ""
    startActivityForResult(
      ResetLinkSentActivity
        .createIntent(this, email, loginState),
      RESET_LINK_SENT_REQUEST_CODE
    )
  }

  private fun sendResetLink() {
    binding.emailEditText.hideKeyboard()
    viewModel.checkFlowForEmail(binding.emailEditText.text.toString())
  }

  private fun onSendLinkClick(view: View) = sendResetLink()

  private fun onBackClick(view: View) = goBack()

  private fun onEmailChanged(text: CharSequence?) {
    // Blank input disables sending, and null text is validated as an empty string.
    binding.continueButton.isEnabled = !text.isBlankText()
    viewModel.validateEmail(text ?: "")
  }

  private fun setupListeners() {
    binding.continueButton.setOnClickListener { onSendLinkClick(it) }
    binding.backButton.setOnClickListener { onBackClick(it) }
    binding.emailEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) = onEmailChanged(s)

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  private fun goBack() = onBackPressed()

  private fun navigateToLogin() = viewModel.resetPassword()

  companion object {
    const val EMAIL = "email"

    // onActivityResult matches this code to recognise results from ResetLinkSentActivity.
    const val RESET_LINK_SENT_REQUEST_CODE = 117
  }
}
