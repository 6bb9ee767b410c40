/*
 * Shows the user's referral code and the reward amount, and lets the user copy or share the code.
 * The presenter holds referralCode and referralLink, and the view methods setInvitationCode and
 * setProgressVisible are how this screen receives display updates. onViewCreated draws the reward
 * header from remote config and wires the click listeners. onResume asks the presenter to refresh
 * on every return to the screen. Copy and share do nothing while referralCode is still empty.
 */
package com.teltanix.driver.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.teltanix.driver.R
import app.binding.ReferralCodeShareFragmentBinding

import config.CurrencyFormatter
import config.RemoteConfig

import helpers.ShareHelper
import helpers.TextStyler

import utils.ScreenTracker
import utils.StringUtils
import app.extensions2.showIf as setVisible

import us.cylevik.common.mvp.BaseFragmentView

import presenters.ReferralCodeSharePresenter
import views.ReferralCodeShareView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import analytics.Analytics

class ReferralCodeShareFragment :
    BaseFragmentView<ReferralCodeShareView, ReferralCodeSharePresenter>(),
    ReferralCodeShareView {
    /**
     * The delegate binds to the view returned by onCreateView, so it can only be used while that
     * view exists, from onViewCreated until the view is destroyed.
     */
    private val binding: ReferralCodeShareFragmentBinding by viewBinding(
        ReferralCodeShareFragmentBinding::bind
    )

    override fun createPresenter() = ReferralCodeSharePresenter()

    override fun setInvitationCode(text: String) {
        binding.invitationCode.text = text
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.referral_code_share_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so the screen reloads whenever
        // the user comes back to it.
        presenter.refresh(context)
        ScreenTracker.track(this, "ReferralCode")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showReferralAmount(RemoteConfig.config().referralAmount())

        Analytics.trackScreen(context)
        binding.invitationCode.setOnClickListener { copyReferralCode() }
        binding.shareCodeButton.setOnClickListener { shareReferralCode() }
    }

    private fun copyReferralCode() {
        // The check is on the code, yet the value copied is the link, so both must be loaded
        // before copying is useful.
        if (StringUtils.isEmpty(presenter.referralCode)) return
        StringUtils.copyToClipboard(presenter.referralLink, context, "invite_code")
        Toast.makeText(context, R.string.generic_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        Analytics.track("Copy promo code", context)
    }

    private fun shareReferralCode() {
        if (StringUtils.isEmpty(presenter.referralCode)) return
        // The invite text takes the code as its first format argument and the link as its second.
        val message = getString(
            R.string.invite_friends_sms,
            presenter.referralCode,
            presenter.referralLink
        )
        val subject = getString(R.string.invite_friends_email_subject)
        ShareHelper.share(message, subject, context)
        Analytics.track("Share promo code", context)
    }

    private fun showReferralAmount(amount: Int) {
        val header = getString(R.string.referral_code_header)
        // The formatted amount is computed once and used in both the styled header and the body
        // text.
        val currencyAmount = CurrencyFormatter.format(amount, false)
        val strArr = arrayOf(
            header,
            currencyAmount
        )
        // Each %n placeholder takes the matching array entry and style, so the header line gets
        // the MineShaft style and the amount line below it gets the Accent style.
        val style = TextStyler.style(
            context,
            "%1\n%2",
            strArr,
            intArrayOf(R.style.HeadLine_LG_MineShaft, R.style.HeadLine_XL_Accent)
        )
        binding.headerTxt.text = style
        binding.bodyTxt.text =
            getString(R.string.referral_code_body, currencyAmount)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.referralProgressbar.setVisible(visible)
    }

    companion object
}
