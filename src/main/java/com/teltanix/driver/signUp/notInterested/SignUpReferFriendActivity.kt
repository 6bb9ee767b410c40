/*
 * The refer-a-friend screen. The share button opens a share of the referral text and logs
 * ShareSignUpInvite tagged "Refer A Friend". The back button behaves like system back. Unlike
 * NotInterestedReferralActivity, opening this screen sends no event.
 */
package com.teltanix.driver.signUp.notInterested

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.ShareSignUpInvite
import app.assets.HelpLauncher
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import app.binding.ActivitySignUpReferFriendBinding
import extensions.getAnalytics
import us.cylevik.common.mvvm.BaseMvvmActivity

class SignUpReferFriendActivity : BaseMvvmActivity<ErrorHandlingViewModel>() {
    /**
     * Inflated on first access in setContentView, before the buttons are wired; no locking, since
     * only the main thread uses it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySignUpReferFriendBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.shareButton.setOnClickListener(::onReferClick)
        binding.backButton.setOnClickListener(::onBackClick)
    }

    override fun createViewModel(): ErrorHandlingViewModel =
        ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)

    private fun shareReferral() {
        HelpLauncher.share(getString(R.string.sign_up_referral_text), this)
        // Logged as soon as the share is launched, whether or not the user actually shares.
        getAnalytics().sendScreen(
            ShareSignUpInvite(
                mapOf(
                    "screenShared" to "Refer A Friend"
                )
            )
        )
    }

    private fun onReferClick(view: View) {
        shareReferral()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }
}
