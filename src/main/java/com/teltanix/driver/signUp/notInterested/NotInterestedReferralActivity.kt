/*
 * The screen shown to a user who is no longer interested. It logs NoLongerInterestedEvent in every
 * onCreate, so a recreated activity logs it again. The share button opens a share of the referral
 * text, then sends ShareSignUpInvite tagged "No Longer Interested". The back button behaves like
 * system back.
 */
package com.teltanix.driver.signUp.notInterested

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.NoLongerInterestedEvent
import app.analytics.events3.ShareSignUpInvite
import app.assets.HelpLauncher
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import app.binding.ActivityNotInterestedReferralBinding
import extensions.getAnalytics
import us.cylevik.common.mvvm.BaseMvvmActivity

class NotInterestedReferralActivity : BaseMvvmActivity<ErrorHandlingViewModel>() {
    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityNotInterestedReferralBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.shareButton.setOnClickListener(::onReferClick)
        binding.backButton.setOnClickListener(::onBackClick)

        getAnalytics().sendTrack(NoLongerInterestedEvent())
    }

    /**
     * Scoped to this activity, so the same instance is returned after a configuration change.
     */
    override fun createViewModel(): ErrorHandlingViewModel =
        ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)

    private fun shareReferral() {
        HelpLauncher.share(getString(R.string.sign_up_referral_text), this)
        // Sent right after the share is launched, whether or not the user completes it; the tag
        // tells this screen apart from SignUpReferFriendActivity's "Refer A Friend".
        getAnalytics().sendScreen(
            ShareSignUpInvite(
                mapOf(
                    "screenShared" to "No Longer Interested"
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
