/*
 * Screen for sharing a driver's referral that shows the sign-up link, a fixed list of five
 * qualification lines and an email-referral form, and sends user actions to its view model.
 * Tapping the link or the share button shares the full referral message, and a long press copies
 * the sign-up URL. The form's submit and cancel callbacks return through SignUpFormListener. Email
 * state from the view model drives the form, and a SUCCESS state sets an OK result carrying a flag
 * that callers read with wasShared.
 */
package com.teltanix.driver.referral.shareCode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ShareReferralCodeBinding
import app.extensions2.copyToClipboard
import app.extensions2.getDimensionPixels
import viewextensions.setStatusBarColor
import app.extensions2.showToast
import app.signup.validation.SignUpFormListener
import com.teltanix.driver.R
import com.teltanix.driver.referral.shareCode.emailReferral.EmailReferralView
import app.address.AddressRow
import adapters.AddressRowAdapter
import decoration.BottomSpaceDecoration
import extensions.getDriverApp
import app.assets.HelpLauncher

class ShareReferralCodeActivity : Hilt_ShareReferralCodeActivity<ShareReferralCodeViewModel>(), SignUpFormListener {

  companion object {

    /**
     * Extra key for the boolean result flag, written in observeViewModel and read by wasShared.
     */
    private const val RESULT_SHARED = "shared_referral"

    fun createIntent(context: Context) = Intent(context, ShareReferralCodeActivity::class.java)

    /**
     * @return true if the result reports a shared referral, false otherwise
     */
    fun wasShared(result: Intent?): Boolean {
      // A null intent and an intent without the extra both yield false.
      return result?.getBooleanExtra(RESULT_SHARED, false) ?: false
    }
  }

  override fun createViewModel(): ShareReferralCodeViewModel =
    ViewModelProvider(this)[ShareReferralCodeViewModel::class.java]

  /**
   * Created on first access in onCreate; NONE adds no locking, so it must only be read from one
   * thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ShareReferralCodeBinding.inflate(layoutInflater) }

  /**
   * Shares the referral message.
   */
  private fun shareReferralCode() {
    // The message embeds the stored referral code and the sign-up URL; the viewed event is tracked
    // after the share call returns.
    HelpLauncher.share(viewModel.buildReferralMessage(), this)
    viewModel.sAnalytics.trackReferralViewed()
  }

  private fun setupViews() {
    setStatusBarColor(this)

    val listAdapter = AddressRowAdapter()
    binding.qualificationList.adapter = listAdapter
    binding.qualificationList.addItemDecoration(BottomSpaceDecoration(getDimensionPixels(R.dimen.standard_margin)))
    listAdapter.setItems(mutableListOf(
        AddressRow(getString(R.string.referral_qualifications_1)),
        AddressRow(getString(R.string.referral_qualifications_2)),
        AddressRow(getString(R.string.referral_qualifications_3)),
        AddressRow(getString(R.string.referral_qualifications_4)),
        AddressRow(getString(R.string.referral_qualifications_5))
    ))

    // Routes the form's onSubmit and onCancel calls to this activity.
    binding.emailReferralView.listener = this@ShareReferralCodeActivity

    binding.exitButton.setOnClickListener { onBackPressed() }
    binding.qualificationsLink.setOnClickListener { viewModel.openQualifications() }

    binding.shareLinkButton.setOnClickListener { shareReferralCode() }
    // Shows the sign-up URL built from the stored referral code.
    binding.referralCode.text = viewModel.buildSignUpUrl()
    binding.referralCode.setOnClickListener { shareReferralCode() }
    // Long press copies the same URL; returning true consumes the long press, so the click
    // listener's share does not also fire.
    binding.referralCode.setOnLongClickListener {
      viewModel.buildSignUpUrl().copyToClipboard(getDriverApp())
      showToast(R.string.generic_copied_to_clipboard)
      true
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Fades the previous screen in and slides this one out downward, mirroring the entry animation
    // in onCreate.
    overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Slides this screen up from the bottom while the previous one fades out.
    overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    setContentView(binding.root)
    setupViews()
  }

  override fun onSubmit(name: String, email: String) {
    viewModel.sendEmailReferral(name, email)
  }

  override fun observeViewModel() {
    super.observeViewModel()

    // Each state is forwarded to the form view, but only SUCCESS sets the result, and later states
    // do not clear it.
    viewModel.emailReferralState.observe(this) { state ->
      binding.emailReferralView.setState(state)
      if (state == EmailReferralView.ViewState.SUCCESS) {
        setResult(RESULT_OK, Intent().putExtra(RESULT_SHARED, true))
      }
    }
  }

  override fun onCancel() {
    // Shares only the sign-up URL after two newlines, then logs a sent event, which the view model
    // records only after an email referral has succeeded.
    HelpLauncher.share("\n\n${viewModel.buildSignUpUrl()}", this)
    viewModel.logShare()
  }
}
